/*
 * Sets the static UserCashPanel.TYPE_HIDDEN and tells the lobby whether the balance is ready in
 * VIP mode. Only a reply with code 0 and data.content equal to 1 selects TYPE_VIP and passes true.
 * Any other content value, a failure or a timeout selects TYPE_SALE and passes false.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.UserCashPanel;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;
import org.json.JSONObject;

final class CashPanelCallback implements TransportCallback {
	final BaseLobby lobby;

	CashPanelCallback(BaseLobby lobby) {
		this.lobby = lobby;
	}

	@Override
	public final void onResult(ObjectPacket packet) throws JSONException {
		int code = packet.getInt("code");
		// A non-zero code returns without changing TYPE_HIDDEN or calling onBalanceReady.
		if (code == 0) {
			JSONObject data = packet.getJsonObject("data");
			int venderID = data.getInt("content");
			if (venderID == 1) {
				UserCashPanel.TYPE_HIDDEN = UserCashPanel.TYPE_VIP;
				lobby.onBalanceReady(true);
			} else {
				UserCashPanel.TYPE_HIDDEN = UserCashPanel.TYPE_SALE;
				lobby.onBalanceReady(false);
			}
		}
	}

	@Override
	public final void onFailure(String message, int code) {
		UserCashPanel.TYPE_HIDDEN = UserCashPanel.TYPE_SALE;
		lobby.onBalanceReady(false);
	}

	@Override
	public final void onTimeout(String message, int code) {
		UserCashPanel.TYPE_HIDDEN = UserCashPanel.TYPE_SALE;
		lobby.onBalanceReady(false);
	}
}

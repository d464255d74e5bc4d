/*
 * Network callback for the action sent by SeatActionHandler. A result passes its "ok" array to the
 * activity's turn-move handler. A timeout shows the request name as a toast and runs
 * TurnCheckTask2 on the UI thread.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class NetworkResponseHandler implements TransportCallback
{
	final SeatActionHandler parentListener;
	
	NetworkResponseHandler(final SeatActionHandler parentListener) {
		this.parentListener = parentListener;
	}
	
	@Override
	public final void onResult(final ObjectPacket objectPacket) throws JSONException {
		this.parentListener.activity.handleTurnMove(objectPacket.getJsonArray("ok"));
	}
	
	@Override
	public final void onFailure(final String errorCode, final int errorCode2) {
	}
	
	@Override
	public final void onTimeout(final String requestName, final int n) {
		this.parentListener.activity.showToast(requestName);
		// SeatActionHandler set the controls to -1 before sending. TurnCheckTask2 reapplies state
		// 11 only while it is still the local player's turn.
		this.parentListener.activity.runOnUiThread(new TurnCheckTask2(this));
	}
}

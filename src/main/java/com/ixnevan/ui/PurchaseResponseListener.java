/*
 * Handles the reply to an in-app purchase request. It shows the reply's msg, and on code 0 it also
 * reads the notification IDs and updates the user's profile time from money.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class PurchaseResponseListener implements TransportCallback {
	final AmountSelectListener parent;

	PurchaseResponseListener(AmountSelectListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onResult(ObjectPacket packet) throws JSONException {
		String message = packet.getString("msg");
		if (packet.getInt("code") != 0) {
			parent.activity.showMessage(message, -1);
		} else {
			JSONArray ja = packet.getJsonObject("data").getJSONArray("notificationIds");
			long money = packet.getJsonObject("data").getLong("money");
			String[] notificationIds = new String[ja.length()];
			for (int i = 0; i < notificationIds.length; i++) {
				notificationIds[i] = ja.getString(i);
			}
			// A money value of -1 leaves the profile unchanged.
			if (money != -1)
				parent.activity.app.getUserProfile().time = money;
			parent.activity.showMessage(message, 0);
		}
	}

	@Override
	public final void onFailure(String errorBody, int errorCode) {
	}

	@Override
	public final void onTimeout(String errorBody, int errorCode) {
		// A timeout shows the error body with the same -1 code that a failed result uses.
		parent.activity.showMessage(errorBody, -1);
	}
}

/*
 * Handles the reply to AccountInfoActivity's transport request. On a result it clears the loading
 * state and shows the first string of the packet's "ok" array; on a timeout it clears loading and
 * shows the given message and code.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class AccountInfoCallback implements TransportCallback {
	final AccountInfoActivity activity;

	AccountInfoCallback(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(ObjectPacket packet) throws JSONException {
		JSONArray data = packet.getJsonArray("ok");
		activity.setLoading(false);
		// The reply text is always shown with code 0, while onTimeout passes on the transport's
		// own code.
		activity.showMessage(data.getString(0), 0);
	}

	@Override
	public final void onFailure(String message, int code) {
	}

	@Override
	public final void onTimeout(String message, int code) {
		activity.setLoading(false);
		activity.showMessage(message, code);
	}
}

/*
 * Handles the server reply for a Facebook-based login. The data object's userid and password go to
 * FacebookLoginRunnable on the UI thread, which sends the actual authentication. Failure and
 * timeout both clear loading and show the message as an error.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResultCallback implements TransportCallback {
	final LoginActivity		activity;

	LoginResultCallback(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(final ObjectPacket packet) throws JSONException {
		final JSONObject data = packet.getJsonObject("data");
		final String username = data.getString("userid");
		final String password = data.getString("password");
		activity.runOnUiThread(new FacebookLoginRunnable(this, username, password));
	}

	@Override
	public final void onFailure(final String message, int code) {
		activity.setLoading(false);
		activity.showError(message);
	}

	@Override
	public final void onTimeout(final String message, int code) {
		activity.setLoading(false);
		activity.showError(message);
	}
}

/*
 * Network callback for bet requests. A result goes to the activity's bet-result handler and
 * failures are dropped. A timeout shows its message directly, without posting to a handler.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class MessageResponseListener implements TransportCallback {
	final BaccaratActivity activity;

	MessageResponseListener(BaccaratActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public final void onResult(ObjectPacket object) throws JSONException {
		BaccaratActivity.onBetResult(this.activity, object);
	}

	@Override
	public final void onFailure(String message, int statusCode) {

	}

	@Override
	public final void onTimeout(String message, int code) {
		// A null or empty message is skipped, so no blank message is shown.
		if (message != null && message.length() > 0) {
            activity.showMessage(message);
		}
	}
}

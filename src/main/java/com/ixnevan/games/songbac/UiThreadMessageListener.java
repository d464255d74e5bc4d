package com.ixnevan.games.songbac;

import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

/**
 * Results (bet replies) are applied on the UI thread as a bet's are. Timeout text is moved to the
 * UI thread, and failures are ignored.
 */
final class UiThreadMessageListener implements TransportCallback {
	final BaccaratActivity activity;

	UiThreadMessageListener(final BaccaratActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public final void onResult(ObjectPacket object) throws JSONException {
		BaccaratActivity.onBetResult(this.activity, object); // a bet's reply, as sendBet's
	}

	@Override
	public final void onFailure(String message, int statusCode) {

	}

	@Override
	public final void onTimeout(String message, int code) {
		// The timeout text is passed on unchecked, even when null or empty.
		this.activity.runOnUiThread(new UiPostMessageRunnable(this, message));
	}
}

/*
 * Passes the "ok" array of a successful reply to TienlenActivity.processTurnChange. Failures and
 * timeouts are dropped without any UI change.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class ActionResponseListener implements TransportCallback {
	final TienlenActivity activity;

	ActionResponseListener(TienlenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(ObjectPacket response) throws JSONException {
		// A JSONException from reading "ok" is not caught here and goes back to the transport that
		// made the call.
		TienlenActivity.processTurnChange(this.activity, response.getJsonArray("ok"));
	}

	@Override
	public final void onFailure(String result, int result1) {
	}

	@Override
	public final void onTimeout(String result, int result1) {
	}
}

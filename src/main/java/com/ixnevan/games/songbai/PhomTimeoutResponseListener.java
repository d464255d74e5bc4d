/*
 * Handles the reply to PhomTimeoutHandler's request. The "ok" array goes to onCardDrawn, while a
 * timeout shows a toast and runs PhomTimeoutTask on the UI thread.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class PhomTimeoutResponseListener implements TransportCallback {
	final PhomTimeoutHandler outer;
	
	PhomTimeoutResponseListener(final PhomTimeoutHandler handler) {
		super();
		outer = handler;
	}

	@Override
	public final void onResult(final ObjectPacket packet) throws JSONException {
		outer.activity.onCardDrawn(packet.getJsonArray("ok"));
	}

	@Override
	public final void onFailure(final String message, final int code) {
	}

	@Override
	public final void onTimeout(final String message, final int code) {
		outer.activity.showToast(message);
		// runOnUiThread runs the task at once if already on the UI thread, and otherwise queues
		// it.
		outer.activity.runOnUiThread(new PhomTimeoutTask(this));
	}
}

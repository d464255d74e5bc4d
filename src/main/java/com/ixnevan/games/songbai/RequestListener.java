/*
 * Handles the reply to the empty bet request that ScheduleRequestCallback sends. A result passes
 * its "ok" array to onCardPlayed and a failure does nothing. A timeout shows the message and
 * queues CheckTurnRunnable on the UI thread.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import org.json.JSONException;

final class RequestListener implements TransportCallback {
	final ScheduleRequestCallback owner;

	RequestListener(ScheduleRequestCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(ObjectPacket packet)
			throws JSONException {
		this.owner.activity.onCardPlayed(packet.getJsonArray("ok"));
	}

	@Override
	public final void onFailure(String message, int code) {
	}

	@Override
	public final void onTimeout(String message, int code) {
		this.owner.activity.showToast(message);
		this.owner.activity.runOnUiThread(new CheckTurnRunnable(this));
	}
}

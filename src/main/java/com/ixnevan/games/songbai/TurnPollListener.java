/*
 * Transport callback that passes a reply's "ok" array to onCardDrawn; failures are ignored. A
 * timeout posts ShowTurnSimpleTask with the timeout message, which shows it as a notice and resets
 * the current player's controls.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

/**
 * Callback for the drawn-card response
 */
final class TurnPollListener implements TransportCallback {
	final RemiSeatEventListener host;


	TurnPollListener(final RemiSeatEventListener host) {
		super();
		this.host = host;
	}

	@Override
	public final void onResult(final ObjectPacket packet) throws JSONException {
		host.activity.onCardDrawn(packet.getJsonArray("ok"));
	}

	@Override
	public final void onFailure(final String message, final int code) {
	}

	@Override
	public final void onTimeout(final String message, final int code) {
		host.activity.uiHandler.post(new ShowTurnSimpleTask(this, message));
	}
}

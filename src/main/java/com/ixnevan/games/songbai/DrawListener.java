/*
 * Transport callback for the draw request. A result passes its "ok" array to onCardPlayed and
 * starts the server check timer; a timeout posts a UI task chosen by whether the local user is the
 * current player.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class DrawListener implements TransportCallback {
	final RemiSeatEventListener host;


	DrawListener(final RemiSeatEventListener host) {
		super();
		this.host = host;
	}

	@Override
	public final void onResult(final ObjectPacket packet) throws JSONException {
		host.activity.onCardPlayed(packet.getJsonArray("ok"));
		host.activity.serverCheckTimer.start();
	}

	@Override
	public final void onFailure(final String message, final int code) {
	}

	@Override
	public final void onTimeout(final String message, final int code) {
		// The current player gets the message shown and the discard button re-enabled; for anyone
		// else, DrawErrorTask shows the timeout message as a network notice.
		if (host.activity.currentPlayerId
				.equals(host.activity.app.getUserProfile().message)) {
			host.activity.showMessage(message, code);
			host.activity.uiHandler.post(new EnableDrawButtonTask(
					this));
		} else {
			host.activity.uiHandler.post(new DrawErrorTask(this,
					message));
		}
	}
}

/*
 * Transport callback for submitted results. A reply's "ok" array is loaded as pending groups, then
 * the action controls are set to state 11 on the UI thread. On timeout a network notice is shown,
 * and the same state is restored only for certain players.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

/**
 * Listener for result submission
 */
final class ResultListener implements TransportCallback {
	final RemiSeatEventListener host;

	ResultListener(final RemiSeatEventListener host) {
		this.host = host;
	}

	@Override
	public final void onResult(final ObjectPacket packet) throws JSONException {
		RemiStandardActivity.loadPendingGroups(host.activity, packet
				.getJsonArray("ok"));
		host.activity.uiHandler.post(new ActivateSeatAfterPostTask(
				this));
	}


	@Override
	public final void onFailure(final String message, final int code) {
	}

	@Override
	public final void onTimeout(final String message, final int code) {
		host.activity.showNetworkNotice(message);
		// State is restored when the local user is the next player, or is the current player while
		// nextPlayerId equals "". Example: if the next player is the local user, the task is
		// posted whoever is current.
		if (host.activity.nextPlayerId
				.equals(host.activity.app
						.getUserProfile().message)
				|| (host.activity.currentPlayerId
						.equals(host.activity.app
								.getUserProfile().message) && host.activity.nextPlayerId
						.equals(""))) {
			host.activity.uiHandler.post(new ActivateSeatAfterErrorTask(
					this));
		}
	}
}

/*
 * UI task that sets the action controls back to state 11 after a timeout, but only when the local
 * user is the current player.
 */
package com.ixnevan.games.songbai;

final class PhomTimeoutTask implements Runnable {
	final PhomTimeoutResponseListener outer;


	PhomTimeoutTask(final PhomTimeoutResponseListener listener) {
		this.outer = listener;
	}

	@Override
	public final void run() {
		if (outer.outer.activity.currentPlayerId
				.equals(outer.outer.activity.app.getUserProfile().message)) {
			outer.outer.activity.actionControls.applyState(11);
		}
	}
}

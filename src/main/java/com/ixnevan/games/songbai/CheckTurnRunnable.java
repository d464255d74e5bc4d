/*
 * After a play request times out, sets the action bar back to state 11, but only if the current
 * turn belongs to the local user.
 */
package com.ixnevan.games.songbai;

final class CheckTurnRunnable implements Runnable {
	final RequestListener owner;

	CheckTurnRunnable(RequestListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (this.owner.owner.activity.currentPlayerId.equals(this.owner.owner.activity.app
				.getUserProfile().message)) {
			this.owner.owner.activity.actionControls.applyState(11);
		}
	}
}

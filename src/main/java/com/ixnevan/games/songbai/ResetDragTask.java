/*
 * When posted, looks up the local user's seat by the profile's message key and clears its drag
 * state.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;

/**
 * Resets the drag state of the local player's seat
 */
final class ResetDragTask implements Runnable {
	/**
	 * The seat found must be a remi PlayerSeat, or the cast throws ClassCastException.
	 */
	final RemiStandardActivity activity;


	ResetDragTask(final RemiStandardActivity activity) {
		this.activity = activity;
	}

	/**
	 * Assumes the local user has a seat; a missing one makes resetDrag throw NullPointerException.
	 */
	@Override
	public final void run() {
		((PlayerSeat) this.activity.seats
				.get(this.activity.app.getUserProfile().message)).resetDrag();
	}
}

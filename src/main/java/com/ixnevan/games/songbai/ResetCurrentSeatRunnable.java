/*
 * Clears the drag state on the local user's seat, found in the seats table by the profile's
 * message value and cast to PlayerSeat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;

final class ResetCurrentSeatRunnable implements Runnable {
	final RemiActivity activity;

	ResetCurrentSeatRunnable(RemiActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		((PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message)).resetDrag();
	}
}

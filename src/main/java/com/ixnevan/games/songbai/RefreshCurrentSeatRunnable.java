/*
 * Clears the drag state on the local user's seat, looked up by the profile's message value and
 * cast to PlayerSeat. It matches ResetCurrentSeatRunnable.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;

final class RefreshCurrentSeatRunnable implements Runnable {
	final RemiActivity activity;

	RefreshCurrentSeatRunnable(RemiActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		((PlayerSeat) this.activity.seats
				.get(this.activity.app.getUserProfile().message)).resetDrag();
	}
}

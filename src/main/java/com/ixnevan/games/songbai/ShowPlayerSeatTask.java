/*
 * Resets the drag state of the local user's PlayerSeat; the user must have a seat, or calling
 * resetDrag on the null lookup throws NullPointerException.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;

final class ShowPlayerSeatTask implements Runnable {
	final PhomActivity activity;
	
	ShowPlayerSeatTask(PhomActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		((PlayerSeat) activity.seats
				.get(activity.app.getUserProfile().message)).resetDrag();
	}
}

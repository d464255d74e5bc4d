/*
 * Calls resetDrag on the PlayerSeat keyed by the user profile's message, the same step as
 * EmpatSatuWaitTask.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;

final class PhomWaitTask implements Runnable {
	final EmpatSatuActivity activity;

	PhomWaitTask(EmpatSatuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
        ((PlayerSeat)activity.seats.get(activity.app.getUserProfile().message)).resetDrag();
    }
}

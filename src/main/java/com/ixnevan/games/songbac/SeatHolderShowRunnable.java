/*
 * Runs on the UI thread to turn the seats back on in the activity's seat holder view, which is
 * cast to SongBacSeatHolderView.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.SongBacSeatHolderView;

final class SeatHolderShowRunnable implements Runnable {
	final BaccaratActivity activity;

	SeatHolderShowRunnable(BaccaratActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public final void run() {
		((SongBacSeatHolderView) activity.seatHolderView).setSeatsEnabled(true);
	}
}

/*
 * Runnable that casts the given seat to PhomSeat and sets its hidden card count to the stored
 * index; a seat of another type throws ClassCastException when run.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;

/**
 * Sets the hidden card count of a seat
 */
final class ApplySeatTurnTask implements Runnable {
	final RemiStandardActivity activity;
	final SeatGeneral seat;
	final int index;

	ApplySeatTurnTask(final RemiStandardActivity activity,
			final SeatGeneral seat, final int index) {
		this.activity = activity;
		this.seat = seat;
		this.index = index;
	}

	@Override
	public final void run() {
		((PhomSeat) seat).setHiddenCount(index);
	}
}

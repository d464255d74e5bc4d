/*
 * Sets the hidden card count of one seat to the stored index. The seat is held as SeatGeneral and
 * must be a PhomSeat, or the cast throws ClassCastException.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;

final class RemiSeatActionTask implements Runnable {
	final RemiActivity activity;
	final SeatGeneral seat;
	final int index;
	
	RemiSeatActionTask(RemiActivity activity, SeatGeneral seat, int index) {
		this.activity = activity;
		this.seat = seat;
		this.index = index;
	}

	@Override
	public final void run() {
		// Update remaining cards
		((PhomSeat) seat).setHiddenCount(index);
	}
}

/*
 * Sets the hidden card count of the given seat to the stored index, the same update
 * DrawPhomCardCallback makes after a draw animation. The seat must be a PhomSeat for the cast to
 * succeed.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;

final class SetPhomSeatRunnable implements Runnable {
	final SeatGeneral seat;
	final RemiActivity activity;
	final int index;

	SetPhomSeatRunnable(RemiActivity activity, SeatGeneral seat, int index) {
		this.activity = activity;
		this.seat = seat;
		this.index = index;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		((PhomSeat) this.seat).setHiddenCount(this.index);
	}
}

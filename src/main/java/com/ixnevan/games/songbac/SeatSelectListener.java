/*
 * Handles a seat picked in the seat-list dialog by opening that seat's profile and then dismissing
 * the dialog; a null seat is ignored.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.ChatListener;
import com.ixnevan.customviews.SeatGeneral;

final class SeatSelectListener implements ChatListener {
	final SeatCreationTask outer;

	SeatSelectListener(SeatCreationTask seatCreationTask) {
		this.outer = seatCreationTask;
	}

	@Override
	public final void onSeatSelected(SeatGeneral seat) {
		if (seat != null) {
			outer.outer.activity.showSeatProfile(seat);
			outer.outer.dialog.dismiss();
		}
	}

}

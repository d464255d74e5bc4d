package com.ixnevan.games.songbac.sicbo.customviews;

import android.view.View;

final class SeatClickListener implements View.OnClickListener {

	/**
	 * Forwards clicks to the seat's listener.
	 */
	final SicboSeat seat;

	SeatClickListener(SicboSeat seat) {
		this.seat = seat;
	}

	@Override
	public final void onClick(View view) {
		// avatarClickCallback must be set before a click arrives, or this throws.
		seat.avatarClickCallback.onSeatSelected(seat);
	}

}

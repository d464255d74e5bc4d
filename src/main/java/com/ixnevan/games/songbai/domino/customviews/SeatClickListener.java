/*
 * Passes a click to the seat's avatarClickCallback with the seat itself. The callback is read at
 * click time, so it can be set after this listener.
 */
package com.ixnevan.games.songbai.domino.customviews;

import android.view.View;

/**
 * Forwards avatar clicks to the seat's avatarClickCallback, which must be non-null at click time.
 */
final class SeatClickListener implements View.OnClickListener {
	final Domino99Seat seat;

	SeatClickListener(final Domino99Seat seat) {
		this.seat = seat;
	}

	public final void onClick(View view) {
		seat.avatarClickCallback.onSeatSelected(seat);
	}
}

/*
 * Passes the seat to avatarClickCallback when its avatar is tapped; setSeatIndex attaches it only
 * when that callback is set.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.View;

final class SeatClickListener implements View.OnClickListener {
	
	final LiengSeat seat;
	
	SeatClickListener(final LiengSeat seat) {
		this.seat = seat;
	}
	
	public final void onClick(View view) {
		seat.avatarClickCallback.onSeatSelected(seat);
	}
}

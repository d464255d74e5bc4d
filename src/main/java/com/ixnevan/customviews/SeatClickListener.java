/*
 * Holds a seat and its callback and reports the seat when its view is tapped.
 */
package com.ixnevan.customviews;

import android.view.View;

/**
 * A tap on a seat's avatar: hands the seat to the avatar callback.
 */
final class SeatClickListener implements View.OnClickListener {
	final SeatGeneral seat;
	final ChatListener listener;

	SeatClickListener(SeatGeneral seat, ChatListener listener) {
		this.seat = seat;
		this.listener = listener;
	}

	public final void onClick(View view) {
		// With no callback the tap does nothing.
		if (listener != null) {
			listener.onSeatSelected(seat);
		}
	}
}

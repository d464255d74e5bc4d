/*
 * Relays a finished card flip to a SeatEventListener, passing the seat.
 */
package com.ixnevan.games.songbai.domino.customviews;

import com.ixnevan.customviews.game.CardFlipCallback;

/**
 * Set on a card slot by dealCard: when the card is shown, the seat's listener (if any) is told.
 */
final class CardClickListener implements CardFlipCallback {
	final Domino99Seat seat;
	final SeatEventListener listener;

	CardClickListener(final Domino99Seat seat, final SeatEventListener listener) {
		this.seat = seat;
		this.listener = listener;
	}

	/**
	 * The listener is the one given at construction; with a null one the flip ends silently.
	 */
	public final void onFinish() {
		if (listener != null) {
			listener.onSeatAction(seat);
		}
	}
}

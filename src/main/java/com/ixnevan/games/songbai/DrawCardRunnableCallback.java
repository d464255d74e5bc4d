/*
 * Finishes a draw: when the card animation reports back, the stored card is appended to the stored
 * seat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

/**
 * A GameException from addCard is dropped without logging. A seat that is not a PlayerSeat throws
 * ClassCastException out of onMessage.
 */
final class DrawCardRunnableCallback implements MessageCallback {
	final SeatGeneral seat;
	final Card card;
	/**
	 * Kept but not read by onMessage.
	 */
	final DrawCardRunnable owner;

	DrawCardRunnableCallback(DrawCardRunnable owner, SeatGeneral seat, Card card) {
		this.owner = owner;
		this.seat = seat;
		this.card = card;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ixnevan.customviews.base.MessageCallback#onMessage(java.lang
	 * .String)
	 */
	@Override
	public final void onMessage(String message) {
		// Adds the drawn card at position -1 when the animation reports. The message text is
		// ignored. seat must be a PlayerSeat.
		try {
			((PlayerSeat) this.seat).addCard(this.card, -1);
		} catch (GameException ex) {
		}
	}
}

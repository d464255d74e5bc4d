/*
 * Runnable that adds one card to a seat. For the local player the card goes to position -1, and
 * for any other seat it goes to row 0. Seat ids with no seat are ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class SeatCardTask implements Runnable
{
	final PhomActivity activity;
	final String seatId;
	final Card card;
	
	SeatCardTask(final PhomActivity activity, final String seatId, final Card card) {
		this.activity = activity;
		this.seatId = seatId;
		this.card = card;
	}
	
	@Override
	public final void run() {
		try {
			final PhomSeat phomSeat = (PhomSeat) this.activity.seats.get(this.seatId);
			if (phomSeat != null) {
				if (this.seatId.equals(this.activity.app.getUserProfile().message)) {
					// clearRow(-1) runs before addCard(-1), so the local card lands in a freshly
					// cleared row.
					phomSeat.clearRow(-1);
				}
				if (this.seatId.equals(this.activity.app.getUserProfile().message)) {
					phomSeat.addCard(this.card, -1);
				}
				else {
					// Other seats keep their row 0 contents, and the card is appended there.
					phomSeat.addCard(this.card, 0);
				}
			}
		}
		catch (GameException ex) {}
	}
}

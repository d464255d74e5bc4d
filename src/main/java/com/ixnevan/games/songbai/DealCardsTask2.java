/*
 * Moves one card between two PhomSeats: it removes the card from the source seat, then adds it to
 * the other seat, and logs any exception under the PhomActivity tag.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class DealCardsTask2 implements Runnable {
	final PhomActivity activity;
	final PhomSeat seat;
	final Card card;
	final PhomSeat otherSeat;
	
	DealCardsTask2(PhomActivity activity, PhomSeat seat, Card card, PhomSeat otherSeat) {
		this.activity = activity;
		this.seat = seat;
		this.card = card;
		this.otherSeat = otherSeat;
	}

	@Override
	public final void run() {
		try {
			seat.removeCardAt(card, 1);
			// If removeCardAt throws, this add is skipped, so the card stays with the source seat
			// only.
			otherSeat.addCard(card, 1);
		} catch (GameException ge) {
			Logger.logError("PhomActivity", ge.getMessage(), ge);
		} catch (Exception e) {
			Logger.logError("PhomActivity", e.getMessage(), e);
		}
	}
}

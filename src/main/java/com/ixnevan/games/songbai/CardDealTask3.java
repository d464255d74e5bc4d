/*
 * Handles one card deal on the UI thread. It refreshes the seat and empties a local player's hand,
 * then animates the cards to the table centre. CardDealCallback3 reads the same packet when the
 * animation completes.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;
import com.ixnevan.games.songbai.tienlen.customviews.TienlenSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.object.Card;
import com.ixnevan.utils.Logger;

final class CardDealTask3 implements Runnable {
	final TienlenActivity activity;
	final TienlenSeat seat;
	final Card[] cards;
	final ArrayPacket response;

	CardDealTask3(TienlenActivity activity, TienlenSeat seat, Card[] cards, ArrayPacket response) {
		this.activity = activity;
		this.seat = seat;
		this.cards = cards;
		this.response = response;
	}

	@Override
	public final void run() {
		try {
			this.seat.onUpdate();
			// Only a PlayerSeat has a hand to clear. Other TienlenSeat kinds only get onUpdate
			// before the cards are sent.
			if (this.seat instanceof PlayerSeat) {
				((PlayerSeat) this.seat).clearCards();
			}

			this.activity.cardController.sendCardsToCenter(this.seat, this.cards, new CardDealCallback3(this));
		} catch (Exception e) {
			Logger.logError(this.getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
}

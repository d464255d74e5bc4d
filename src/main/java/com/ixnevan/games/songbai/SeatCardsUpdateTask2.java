/*
 * Sets the given cards on a PlayerSeat; CardEventListener posts it through uiHandler, so the cards
 * change on the handler's thread.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.object.Card;

final class SeatCardsUpdateTask2 implements Runnable {
	final CardEventListener listener;
	final PlayerSeat seat;
	final Card[] cards;
	
	SeatCardsUpdateTask2(CardEventListener owner, PlayerSeat seat, Card[] cards) {
		listener = owner;
		this.seat = seat;
		this.cards = cards;
	}

	@Override
	public final void run() {
		seat.setCards(cards);
	}
}

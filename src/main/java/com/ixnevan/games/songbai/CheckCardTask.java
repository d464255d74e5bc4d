/*
 * UI-thread Runnable that replaces the given seat's cards with the array that CheckCardListener
 * parsed from the server result.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.object.Card;

final class CheckCardTask implements Runnable
{
	final CheckCardListener parent;
	final PlayerSeat seat;
	final Card[] cards;
	
	CheckCardTask(final CheckCardListener parent, final PlayerSeat seat, final Card[] cards) {
		this.parent = parent;
		this.seat = seat;
		this.cards = cards;
	}
	
	@Override
	public final void run() {
		this.seat.setCards(this.cards);
	}
}

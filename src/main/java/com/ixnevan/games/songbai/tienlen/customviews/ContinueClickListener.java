/*
 * CardListener for the tienlen hand: checkMove answers 0 for every hover, and only a finished drop
 * changes the hand, by shifting the seat's cards from the start position to the drop position.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import com.ixnevan.games.songbai.phom.adapter.CardData;
import com.ixnevan.games.songbai.phom.adapter.CardListener;

/**
 * Listens to the user's hand: a card dragged onto another position of the hand moves there.
 */
final class ContinueClickListener implements CardListener {
	final PlayerSeat seat;

	ContinueClickListener(PlayerSeat seat) {
		this.seat = seat;
	}

	@Override
	public final int checkMove(int from, int to) {
		return 0;
	}

	@Override
	public final void onCardMoved(CardData card, int from, int to) {
		this.seat.shiftCards(from, to);
	}
}

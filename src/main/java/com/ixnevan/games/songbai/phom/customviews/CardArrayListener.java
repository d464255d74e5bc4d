/*
 * CardListener for the phom player's hand. Each hover check goes to PlayerSeat.moveCard and its
 * int result is returned unchanged; a drop only calls resetDrag and does not use the card or the
 * positions.
 */
package com.ixnevan.games.songbai.phom.customviews;

import com.ixnevan.games.songbai.phom.adapter.CardData;
import com.ixnevan.games.songbai.phom.adapter.CardListener;

/**
 * Listens to the user's hand: a dragged card shifts the others while it hovers, and the drag
 * state is rebuilt once it is dropped.
 */
final class CardArrayListener implements CardListener {
	final PlayerSeat seat;

	CardArrayListener(PlayerSeat seat) {
		this.seat = seat;
	}

	@Override
	public final int checkMove(int from, int to) {
		return this.seat.moveCard(from, to);
	}

	@Override
	public final void onCardMoved(CardData card, int from, int to) {
		this.seat.resetDrag();
	}
}

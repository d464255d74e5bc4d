/*
 * CardListener for the phom send zone: checkMove answers 0 for every move, and a drop passes the
 * dropped data to PlayerSeat.sendCard.
 */
package com.ixnevan.games.songbai.phom.customviews;

import com.ixnevan.games.songbai.phom.adapter.CardData;
import com.ixnevan.games.songbai.phom.adapter.CardListener;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

/**
 * Listens to the send zone: a card dropped there is sent.
 */
final class SendZoneCallback implements CardListener {
	final PlayerSeat seat;

	SendZoneCallback(PlayerSeat seat) {
		this.seat = seat;
	}

	@Override
	public final int checkMove(int from, int to) {
		return 0;
	}

	@Override
	public final void onCardMoved(CardData card, int from, int to) throws GameException {
		// The cast throws ClassCastException when the dragged data is not a Card, and a
		// GameException from sendCard reaches the drag code that called this.
		this.seat.sendCard((Card) card);
	}
}

/*
 * Animates a card array to a PlayerSeat at the meld drop location. On completion,
 * DrawCardsCallback adds the separate handCards array as the meld, not the animated cards, and
 * releases a pauseLock waiter.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.object.Card;

final class DrawCardsRunnable implements Runnable {
	final Card[] cards;
	final Card[] handCards;
	final RemiActivity activity;
	final PlayerSeat seat;

	DrawCardsRunnable(RemiActivity activity,
			Card[] cards,
			PlayerSeat seat,
			Card[] handCards) {
		this.activity = activity;
		this.cards = cards;
		this.seat = seat;
		this.handCards = handCards;
	}

	@Override
	public final void run() {
		this.activity.cardController.dealCardsToSeatAnimated(this.cards,
				this.seat, RemiActivity.getMeldDropLocation(this.activity),
				new DrawCardsCallback(this));
	}
}

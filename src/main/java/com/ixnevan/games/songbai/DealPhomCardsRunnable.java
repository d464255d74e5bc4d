/*
 * Animates dealing a card array to a PhomSeat at the activity's meld drop location. When the
 * animation completes, DealPhomCardsCallback records the meld and updates the hidden count.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.object.Card;

final class DealPhomCardsRunnable implements Runnable {
	final Card[] cards;
	final PhomSeat seat;
	final RemiActivity activity;
	final int index;

	DealPhomCardsRunnable(RemiActivity activity,
			Card[] cards, PhomSeat seat, int index) {
		this.activity = activity;
		this.cards = cards;
		this.seat = seat;
		this.index = index;
	}

	@Override
	public final void run() {
		this.activity.cardController.dealCardsToSeatAnimated(this.cards,
				this.seat, RemiActivity.getMeldDropLocation(this.activity),
				new DealPhomCardsCallback(this));
	}
}

/*
 * Reloads the card controller with the given cards, as UpdateCardsRunnable does. A GameException
 * is printed rather than rethrown.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class SetCardsRunnable implements Runnable {
	final Card[] cards;
	final RemiActivity activity;

	SetCardsRunnable(RemiActivity activity,
			Card[] cards) {
		this.activity = activity;
		this.cards = cards;
	}

	@Override
	public final void run() {
		try {
			this.activity.cardController.reloadCards(this.cards);
		} catch (GameException ex) {
			ex.printStackTrace();
		}
	}
}

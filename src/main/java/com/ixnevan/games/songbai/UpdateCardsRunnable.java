/*
 * Reloads the card controller with the stored cards and prints any GameException. The local
 * variable only aliases activity, so the behaviour matches SetCardsRunnable.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class UpdateCardsRunnable implements Runnable {
	final Card[] cards;
	final RemiActivity activity;

	UpdateCardsRunnable(RemiActivity activity,
			Card[] cards) {
		this.activity = activity;
		this.cards = cards;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		try {
			RemiActivity remiActivity = this.activity;
			remiActivity.cardController.reloadCards(this.cards);
		} catch (GameException ex) {
			ex.printStackTrace();
		}
	}
}

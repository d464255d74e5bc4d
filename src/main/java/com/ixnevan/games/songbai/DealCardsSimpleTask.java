/*
 * Runnable that reloads the activity's card controller with a fixed card array. Any GameException
 * is printed rather than propagated.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class DealCardsSimpleTask implements Runnable {
	final RemiStandardActivity activity;
	final Card[] cards;

	DealCardsSimpleTask(final RemiStandardActivity activity, final Card[] cards) {
		this.activity = activity;
		this.cards = cards;
	}

	@Override
	public final void run() {
		try {
			if (false) {
				throw (GameException) null;
			}
			activity.cardController.reloadCards(this.cards);
		} catch (final GameException ge) {
			ge.printStackTrace();
		}
	}
}

/*
 * Runnable that animates a single card to the table centre with no source seat and no completion
 * callback; any GameException is printed.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.GameCardControllerRemi;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class PlaceSingleCardTask implements Runnable {
	final RemiStandardActivity activity;
	final Card card;

	PlaceSingleCardTask(final RemiStandardActivity activity, final Card card) {
		this.activity = activity;
		this.card = card;
	}

	@Override
	public final void run() {
		try {
			if (false) {
				throw (GameException) null;
			}
			final GameCardControllerRemi cc = activity.cardController;
			activity.getWindowManager();
			// Only the card argument is non-null, so no follow-up is registered, unlike
			// ShowCardsTask3, which passes a seat and a callback.
			cc.sendCardsToCenter(null, card, null);
		} catch (final GameException ge) {
			ge.printStackTrace();
		}
	}
}

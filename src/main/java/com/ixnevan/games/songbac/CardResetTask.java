/*
 * Clears the card controller's popups; wrapping the call in a Runnable lets it be posted and run
 * later.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.poker3cards.customviews.GameCardControllerPoker3Cards;

final class CardResetTask implements Runnable {
	final Poker3CardsActivity activity;

	CardResetTask(Poker3CardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		((GameCardControllerPoker3Cards) this.activity.cardController)
				.clearPopups();
	}
}

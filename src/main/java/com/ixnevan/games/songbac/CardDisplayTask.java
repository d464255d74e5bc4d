/*
 * Wraps one call to the card controller's sendShowCardTo in a Runnable so that it can be posted
 * and run later. The call carries the card, its slot, a count, a face-up flag, the activity's
 * active state and a dismiss callback.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.DismissCallback;
import com.ixnevan.games.songbac.poker3cards.customviews.GameCardControllerPoker3Cards;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class CardDisplayTask implements Runnable {
	final Poker3CardsActivity activity;
	final Card card;
	final int slot;
	final int count;
	final boolean faceUp;
	final DismissCallback callback;

	CardDisplayTask(Poker3CardsActivity activity, Card card, int slot,
			int count, boolean faceUp, DismissCallback callback) {
		this.activity = activity;
		this.card = card;
		this.slot = slot;
		this.count = count;
		this.faceUp = faceUp;
		this.callback = callback;
	}

	@Override
	public final void run() {
		// A GameException is printed and not rethrown, so whatever runs this task sees no failure.
		try {
			((GameCardControllerPoker3Cards) this.activity.cardController)
					.sendShowCardTo(this.card, this.slot, this.count,
							this.faceUp, this.activity.isActive, this.callback);
		} catch (GameException ex) {
			ex.printStackTrace();
		}
	}
}

/*
 * Opens a seat's cards through the card controller. When index is not -1 and the text is
 * non-empty, it shows the text as a bubble at that seat. It follows the same steps as
 * CardCollectTask but calls openCards instead of setCards.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.poker3cards.customviews.GameCardControllerPoker3Cards;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class CardShowTask implements Runnable {
	final Poker3CardsActivity activity;
	final Card[] cards;
	final int seat;
	final int index;
	final String text;

	CardShowTask(Poker3CardsActivity activity, Card[] cards, int seat,
			int index, String text) {
		this.activity = activity;
		this.cards = cards;
		this.seat = seat;
		this.index = index;
		this.text = text;
	}

	@Override
	public final void run() {
		// A failure in openCards is printed, and the bubble is still shown.
		try {
			((GameCardControllerPoker3Cards) this.activity.cardController)
					.openCards(this.cards, this.seat, this.activity.isActive);
		} catch (GameException ex) {
			ex.printStackTrace();
		}
		if ((this.index != -1) && (this.text.length() > 0))
			((GameCardControllerPoker3Cards) this.activity.cardController)
					.showBubble(this.seat, this.text);
	}
}

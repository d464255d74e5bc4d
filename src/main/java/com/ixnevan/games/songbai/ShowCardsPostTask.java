/*
 * Reloads the controller with the task's card array, then adds the single card to the seat. If the
 * reload throws, the card is not added and the GameException is printed.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;

final class ShowCardsPostTask implements Runnable {
	final ShowCardsCallback outer;

	ShowCardsPostTask(final ShowCardsCallback callback) {
		this.outer = callback;
	}

	@Override
	public final void run() {
		try {
			outer.outer.activity.cardController.reloadCards(outer.outer.cards);
			outer.seat.addCard(outer.outer.card, -1);
		} catch (final GameException ge) {
			ge.printStackTrace();
		}
	}
}

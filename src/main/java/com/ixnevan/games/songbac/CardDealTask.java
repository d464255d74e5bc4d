/*
 * Runs the activity's dice-shake animation with the card array and values[index]; index must lie
 * within values, or run throws ArrayIndexOutOfBoundsException.
 */
package com.ixnevan.games.songbac;

final class CardDealTask implements Runnable {
	final Poker3CardsActivity activity;
	final int[] cards;
	final int[] values;
	final int index;

	CardDealTask(Poker3CardsActivity activity, int[] cards, int[] values,
			int index) {
		this.activity = activity;
		this.cards = cards;
		this.values = values;
		this.index = index;
	}

	@Override
	public final void run() {
		this.activity.shakeDice(this.activity.isActive,
				this.cards, this.values[this.index]);
	}
}

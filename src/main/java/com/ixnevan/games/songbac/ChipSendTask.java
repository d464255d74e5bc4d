/*
 * Pays chips back to the players through the chip controller, using the seat map, the current
 * user's name, the money view and the show-out button. The attached ChipSendCallback later clears
 * bet group values[index] and notifies pauseLock.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.poker3cards.customviews.GameChipControllerPoker3Cards;

import java.util.ArrayList;

final class ChipSendTask implements Runnable {
	final Poker3CardsActivity activity;
	final ArrayList chips;
	final int[] values;
	final int index;

	ChipSendTask(Poker3CardsActivity activity, ArrayList chips, int[] values,
			int index) {
		this.activity = activity;
		this.chips = chips;
		this.values = values;
		this.index = index;
	}

	@Override
	public final void run() {
		((GameChipControllerPoker3Cards) this.activity.chipController)
				.refundToPlayers(this.activity.seats, this.activity.app.getUserProfile().message,
						this.activity.userMoneyView,
						this.activity.showOutButton, this.chips,
						new ChipSendCallback(this), this.activity.isActive);
	}
}

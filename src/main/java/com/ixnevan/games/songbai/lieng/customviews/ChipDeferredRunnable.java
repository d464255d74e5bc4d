/*
 * Finishes a chip animation on the handler. When the flag is set, it writes the amount as the bet
 * total and calls the finish callback if one is present; in every case it then removes the chip
 * bet.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import com.ixnevan.customviews.base.FinishCallback;

final class ChipDeferredRunnable implements Runnable {

	final long amount;
	final FinishCallback chip;
	final boolean flag;
	final GameChipControllerLieng controller;
	final ChipBet bet;

	ChipDeferredRunnable(final GameChipControllerLieng controller, final boolean flag, 
			final long amount, final FinishCallback chip, final ChipBet chipbet) {
		this.controller = controller;
		this.flag = flag;
		this.amount = amount;
		this.chip = chip;
		bet = chipbet;
	}

	public final void run() {
		if (flag) {
			controller.betMoneyTotal.setTotal(amount);
		}
		if (chip != null && flag) {
			chip.onFinish();
		}
		controller.removeChip(bet);
	}
}

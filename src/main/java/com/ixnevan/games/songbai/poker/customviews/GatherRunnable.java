package com.ixnevan.games.songbai.poker.customviews;

import com.ixnevan.customviews.base.FinishCallback;
import com.ixnevan.games.songbai.lieng.customviews.ChipBet;

/**
 * Gathers one chip without animation. hasNext is true only for the last chip, which holds the full
 * running total.
 */
final class GatherRunnable implements Runnable {
	final GameChipControllerPoker controller;
	final boolean hasNext;
	final long amount;
	final FinishCallback callback;
	final ChipBet chip;

	GatherRunnable(GameChipControllerPoker controller, boolean hasNext, long amount, FinishCallback callback, ChipBet chip) {
		this.controller = controller;
		this.hasNext = hasNext;
		this.amount = amount;
		this.callback = callback;
		this.chip = chip;
	}

	@Override
	public final void run() {
		// Only the last chip sets the pot total and fires the callback, so the callback runs once.
		// Every chip is removed.
		if (this.hasNext)
			this.controller.betMoneyTotal.setTotal(this.amount);
		if (this.callback != null && this.hasNext)
			this.callback.onFinish();
		this.controller.removeChip(this.chip);
	}
}

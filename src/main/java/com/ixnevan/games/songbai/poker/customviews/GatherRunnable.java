package com.ixnevan.games.songbai.poker.customviews;

import com.ixnevan.customviews.base.FinishCallback;
import com.ixnevan.games.songbai.lieng.customviews.ChipBet;

/**
 * Gathers one chip without animation. isLast is true only for the last chip, which holds the full
 * running total.
 */
final class GatherRunnable implements Runnable {
	final GameChipControllerPoker controller;
	final boolean isLast;
	final long amount;
	final FinishCallback callback;
	final ChipBet chip;

	GatherRunnable(GameChipControllerPoker controller, boolean isLast, long amount, FinishCallback callback, ChipBet chip) {
		this.controller = controller;
		this.isLast = isLast;
		this.amount = amount;
		this.callback = callback;
		this.chip = chip;
	}

	@Override
	public final void run() {
		// Only the last chip sets the pot total and fires the callback, so the callback runs once.
		// Every chip is removed.
		if (this.isLast)
			this.controller.betMoneyTotal.setTotal(this.amount);
		if (this.callback != null && this.isLast)
			this.callback.onFinish();
		this.controller.removeChip(this.chip);
	}
}

package com.ixnevan.customviews.base;

/**
 * Runs on the UI thread after a chip move: removes the chip and settles both seats' cash.
 */
final class ChipArrivedTask implements Runnable {
	final SpinnerItemListener owner;

	ChipArrivedTask(SpinnerItemListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.chip.clearAnimation();
		owner.controller.chipWrapper.removeView(owner.chip);
		// As in animateChip, the sender is clamped at 0 while the receiver gets the whole amount.
		if (owner.player != null)
			owner.player.setCash(Math.max(0, owner.player.getCashValue() - owner.money));
		if (owner.dealer != null)
			owner.dealer.setCash(owner.dealer.getCashValue() + owner.money);
		if (owner.callback != null)
			owner.callback.onComplete();
	}
}

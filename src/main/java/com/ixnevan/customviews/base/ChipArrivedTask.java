/*
 * Settles a finished chip move using the state its SpinnerItemListener owner recorded.
 */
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
		// The animation is cleared before the chip leaves chipWrapper.
		owner.chip.clearAnimation();
		owner.controller.chipWrapper.removeView(owner.chip);
		if (owner.player != null)
			owner.player.setCash(owner.fromMoney);
		if (owner.dealer != null)
			owner.dealer.setCash(owner.toMoney);
		// The callback runs last, so it sees both seats' cash already set; a null seat or callback
		// is skipped.
		if (owner.callback != null)
			owner.callback.onComplete();
	}
}

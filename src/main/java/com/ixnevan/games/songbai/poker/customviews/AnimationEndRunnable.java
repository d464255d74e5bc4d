/*
 * Posted to the controller's handler when one chip's gather animation ends; only the last chip
 * writes the running total and fires the callback, and each chip is then removed.
 */
package com.ixnevan.games.songbai.poker.customviews;

final class AnimationEndRunnable implements Runnable {
	final GatherAnimationListener animationListener;

	AnimationEndRunnable(GatherAnimationListener animationListener) {
		this.animationListener = animationListener;
	}

	@Override
	public final void run() {
		if (this.animationListener.isLast)
			this.animationListener.controller.betMoneyTotal.setTotal(this.animationListener.amount);
		if (this.animationListener.callback != null && this.animationListener.isLast)
			this.animationListener.callback.onFinish();
		this.animationListener.controller.removeChip(this.animationListener.chip);
	}
}

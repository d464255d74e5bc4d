/*
 * Carries one chip's gather data through its translate animation. On end it posts an
 * AnimationEndRunnable, which reads these fields. Start and repeat events are ignored.
 */
package com.ixnevan.games.songbai.poker.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.base.FinishCallback;
import com.ixnevan.games.songbai.lieng.customviews.ChipBet;

/**
 * Completes one chip's animated gather. isLast marks the last chip, whose amount is the full
 * running total.
 */
final class GatherAnimationListener implements Animation.AnimationListener {
	final GameChipControllerPoker controller;
	final boolean isLast;
	final long amount;
	final FinishCallback callback;
	final ChipBet chip;

	GatherAnimationListener(GameChipControllerPoker controller, boolean isLast, long amount, FinishCallback callback, ChipBet chip) {
		this.controller = controller;
		this.isLast = isLast;
		this.amount = amount;
		this.callback = callback;
		this.chip = chip;
	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Posting defers the total update and chip removal until after this animation callback
		// returns.
		controller.handler.post(new AnimationEndRunnable(this));
	}
}

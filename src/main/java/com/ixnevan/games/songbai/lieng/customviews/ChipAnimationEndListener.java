/*
 * Ends a chip animation by posting a ChipDeferredRunnable to the controller's handler with the
 * flag, amount, finish callback and chip bet. The total update, the callback and the chip removal
 * then run as a separate handler message rather than inside the animation callback.
 */
package com.ixnevan.games.songbai.lieng.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.base.FinishCallback;

final class ChipAnimationEndListener implements Animation.AnimationListener {

	final long amount;
	final FinishCallback chip;
	final boolean flag;
	final GameChipControllerLieng controller;
	final ChipBet bet;

	ChipAnimationEndListener(final GameChipControllerLieng controller, final boolean flag, 
			final long amount, final FinishCallback chip, final ChipBet chipbet) {
		this.controller = controller;
		this.flag = flag;
		this.amount = amount;
		this.chip = chip;
		bet = chipbet;
	}

	public final void onAnimationEnd(Animation animation) {
		controller.handler.post(new ChipDeferredRunnable(controller, flag, amount, chip, bet));
	}

	public final void onAnimationRepeat(Animation animation) {
		
	}

	public final void onAnimationStart(Animation animation) {
		
	}
}

/*
 * Listens for the end of the second flip half started by CardFlipRunnable and forwards it to the
 * card view's CardFlipCallback.
 */
package com.ixnevan.customviews.game;

import android.view.animation.Animation;

final class CardFlipEndListener implements Animation.AnimationListener{
	final CardFlipRunnable flip;
	CardFlipEndListener(CardFlipRunnable flip) {
		super();
		this.flip = flip;
	}

	public final void onAnimationEnd(Animation animation) {
		// The callback is optional, and a null listener means no one is told.
		if (flip.cardView.listener!=null) flip.cardView.listener.onFinish();
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}

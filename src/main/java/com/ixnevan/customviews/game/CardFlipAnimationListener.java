/*
 * When the first half of a flip ends, this listener posts a CardFlipRunnable with side 0 (face up)
 * so the card view finishes turning over.
 */
package com.ixnevan.customviews.game;

import android.view.animation.Animation;

final class CardFlipAnimationListener implements Animation.AnimationListener{


	final CardView cardView;
	final int side;
	
	CardFlipAnimationListener(CardView view) {
		super();
		cardView = view;
		// 0 = face up
		side = 0;
	}
	
	public final void onAnimationEnd(Animation animation) {
		// Posting defers the second half to the view's message queue, so it runs after this
		// animation callback has returned.
		cardView.post(new CardFlipRunnable(cardView, side));
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}

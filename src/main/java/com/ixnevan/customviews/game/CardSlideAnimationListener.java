/*
 * When a card's slide animation ends, this listener posts a CardSlideRunnable on the owner's
 * handler. That runnable re-lays the card at index minus one in its row and then stores that new
 * index.
 */
package com.ixnevan.customviews.game;

import android.view.animation.Animation;

final class CardSlideAnimationListener implements Animation.AnimationListener{
	final ArrayCard owner;
	final CardView cardView;
	CardSlideAnimationListener(ArrayCard owner, CardView view) {
		super();
		this.owner = owner;
		cardView = view;
	}
	
	public final void onAnimationEnd(Animation animation) {
		owner.handler.post(new CardSlideRunnable(this));
	}
	public final void onAnimationRepeat(Animation animation) {
	}
	public final void onAnimationStart(Animation animation) {
	}
}

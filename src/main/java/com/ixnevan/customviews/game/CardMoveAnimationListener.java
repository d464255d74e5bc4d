/*
 * When a card's move animation ends, this listener posts a CardMoveRunnable on the owner
 * ArrayCard's handler. That runnable lays the card out at index minus one in its row and then
 * stores the decremented index.
 */
package com.ixnevan.customviews.game;

import android.view.animation.Animation;

final class CardMoveAnimationListener implements Animation.AnimationListener {
	final ArrayCard owner;
	final CardView cardView;
	
	CardMoveAnimationListener(ArrayCard owner, CardView view) {
		super();
		this.owner = owner;
		cardView = view;
	}
	
		public final void onAnimationEnd(Animation animation) {
			// The layout change runs as a posted message after this animation callback finishes,
			// rather than inside it.
			owner.handler.post(new CardMoveRunnable(this));
		}
		
		public final void onAnimationRepeat(Animation animation) {
		}
		
		public final void onAnimationStart(Animation animation) {
		}
}

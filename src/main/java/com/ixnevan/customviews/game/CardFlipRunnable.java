/*
 * Runs the second half of a card flip. It swaps the card view's image to the card face or the card
 * back, then starts a 300 ms decelerating FlipAnimation pivoting on the view's centre. The end of
 * that animation is reported through CardFlipEndListener to the view's CardFlipCallback.
 */
package com.ixnevan.customviews.game;

import android.view.animation.DecelerateInterpolator;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.game.animation.FlipAnimation;

final class CardFlipRunnable implements Runnable{
	
	final CardView cardView;
	private final int side;
	public CardFlipRunnable(CardView cardView2, int side) {
		this.cardView = cardView2;
		this.side = side;
	}
	
	public final void run() {
		// The pivot is half the layout params size, so the params must already be set. For
		// example, a width of 80 gives centerX 40.0.
		final float centerX = cardView.getLayoutParams().width/2.0f;
		final float centerY = cardView.getLayoutParams().height/2.0f;
		FlipAnimation rotation;

		// Create a new 3D rotation with the supplied parameter
			switch (side){
			
				case 0: // face up
					CardView view = cardView;
					// Makes sure the singleton exists, because its constructor fills the static
					// image table that getCardImageResource reads.
					CardResources.getInstance();
					view.setCardImage(CardResources.getCardImageResource(cardView.card));
					rotation =  new FlipAnimation(90, 0, centerX, centerY, 70.0f, false);
					break;
				case 1: // face down
					cardView.setCardImage(R.drawable.game_card_hide_l);
					rotation =  new FlipAnimation(90, 180, centerX, centerY, 70.0f, false);
					break;
				// Any side other than 0 or 1 returns at once, with no image change, no animation
				// and no callback.
				default:
					return;
			}
			rotation.setDuration(300);
			// The view is drawn without the animation's transform once it ends, instead of holding
			// the last frame.
			rotation.setFillAfter(false);
			rotation.setInterpolator(new DecelerateInterpolator());
		rotation.setAnimationListener(new CardFlipEndListener(this));
		cardView.startAnimation(rotation);
	}

}

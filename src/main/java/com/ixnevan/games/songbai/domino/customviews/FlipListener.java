/*
 * Runs a two-stage tile flip. The first listener posts a runnable that sets the card's face and
 * starts a 90 to 0 FlipAnimation. That animation carries a second listener built with secondHalf
 * true, which tells the card's listener when it ends.
 */
package com.ixnevan.games.songbai.domino.customviews;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.ixnevan.customviews.game.animation.FlipAnimation;

/**
 * Ends the first half of a tile flip (0 to 90 degrees, tile back shown): sets the tile's face and
 * turns it back from 90 to 0. When that second half ends, the card's listener is told.
 */
final class FlipListener implements Animation.AnimationListener {
	final CardView cardView;
	/**
	 * false for the listener on the first half; only the private constructor sets it to true.
	 */
	final boolean secondHalf;

	FlipListener(final CardView cardView) {
		this(cardView, false);
	}

	private FlipListener(final CardView cardView, final boolean secondHalf) {
		this.cardView = cardView;
		this.secondHalf = secondHalf;
	}

	public final void onAnimationEnd(Animation animation) {
		if (secondHalf) {
			// The listener is read when the flip ends, so one set during the flip is still told.
			if (cardView.listener != null) {
				cardView.listener.onFinish();
			}
			return;
		}
		// The face change and the next animation are posted to the view rather than started inside
		// this callback.
		cardView.post(new Runnable() {
			public void run() {
				// The pivot is the centre of the layout size; for example, 80 by 120 gives 40, 60.
				final float centerX = cardView.getLayoutParams().width / 2.0f;
				final float centerY = cardView.getLayoutParams().height / 2.0f;
				cardView.setCardImage(CardView.getCardDrawable(cardView.card));
				final FlipAnimation rotation = new FlipAnimation(90, 0, centerX, centerY, 70.0f, false);
				// 300 ms with deceleration, and fill-after off, so the view ends in its normal
				// state.
				rotation.setDuration(300);
				rotation.setFillAfter(false);
				rotation.setInterpolator(new DecelerateInterpolator());
				rotation.setAnimationListener(new FlipListener(cardView, true));
				cardView.startAnimation(rotation);
			}
		});
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}

/*
 * Turns a CardView's enabled state back on when its vertical shift animation ends.
 */
package com.ixnevan.games.songbai.cangkulan.customviews;

import android.view.animation.Animation;

final class VerticalShiftListener implements Animation.AnimationListener {
    final ArrayCard card;
    final CardView view;

    VerticalShiftListener(ArrayCard arrayCard, CardView cardView) {
        this.card = arrayCard;
        this.view = cardView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // This restores click handling for the view once the shift has finished, whatever its
        // enabled state was before.
        this.view.setEnabled(true);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}

/*
 * Ends the flip chain started by FlipAnimationListener: when the return rotation finishes, each
 * view in the activity's dice array is made invisible and the cup view is made visible.
 */
package com.ixnevan.games.songbac;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * When the flip ends, hides the card views and shows the flip view.
 */
 final class FlipEndAnimationListener implements Animation.AnimationListener {
    final FlipAnimationListener parent;

    FlipEndAnimationListener(FlipAnimationListener flipAnimListener) {
        this.parent = flipAnimListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps each view's layout space, so the layout does not shift
        // when they are shown again.
        for (ImageView cardView : this.parent.activity.diceViews) {
            cardView.setVisibility(View.INVISIBLE);
        }
        this.parent.activity.cupView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

package com.ixnevan.games.songbac;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Shows the card views when the flip starts; when it ends, hides the flip view
 * and starts the result animation.
 */
 final class ShowCardsAnimationListener implements Animation.AnimationListener {
    final SicboGameActivity activity;

    ShowCardsAnimationListener(SicboGameActivity sicboGameActivity) {
        this.activity = sicboGameActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.cupView.setVisibility(View.INVISIBLE);
        // The result animation is chained to the end of this one and starts only then.
        this.activity.diskLayout.startAnimation(this.activity.liftAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The cards become visible as the animation starts, before the flip view is hidden at the
        // end.
        for (ImageView cardView : this.activity.diceViews) {
            cardView.setVisibility(View.VISIBLE);
        }
    }
}

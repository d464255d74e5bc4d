/*
 * At the end of the pay animation, runs the optional callback and then has the chip controller
 * remove the moving view. Both steps run directly in the animation callback rather than through a
 * handler. Start and repeat events are ignored.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import android.view.View;
import android.view.animation.Animation;

import com.ixnevan.customviews.base.ActionCallback;

import java.util.ArrayList;

/**
 * When the paid chips have reached the dealer, the callback runs and the flying copy is removed.
 */
final class ChipPayEndListener implements Animation.AnimationListener {
    final GameChipControllerPoker3Cards owner;
    final ActionCallback callback;
    final View view;

    ChipPayEndListener(GameChipControllerPoker3Cards owner, ActionCallback callback, View view) {
        this.owner = owner;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A null callback is skipped, and the view is removed either way.
        if (callback != null)
            callback.onComplete();
        owner.removeChipView(view);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

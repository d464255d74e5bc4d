/*
 * Waits for the end of the user rank's fade-out and then posts a UserRankHideRunnable built from
 * this listener to the controller's handler. The hide step therefore runs as its own message on
 * the handler's queue after the animation callback has returned. Start and repeat events are
 * ignored.
 */
package com.ixnevan.games.songbac.baccarat.customviews;

import android.view.View;
import android.view.animation.Animation;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;

/**
 * Hides the user's rank once its fade-out has ended.
 */
final class UserRankFadeListener implements Animation.AnimationListener {
    final GameCardControllerBaccarat controller;

    UserRankFadeListener(GameCardControllerBaccarat controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        controller.handler.post(new UserRankHideRunnable(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

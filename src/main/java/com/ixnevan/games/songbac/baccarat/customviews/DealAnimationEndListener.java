/*
 * Animation listener that disposes of the temporary flying card view. When the flight ends the
 * view is hidden and then taken out of the controller, so it neither lingers on screen nor stays
 * in the view tree.
 */
package com.ixnevan.games.songbac.baccarat.customviews;

import android.view.View;
import android.view.animation.Animation;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.customviews.game.CardView;
import com.ixnevan.object.Card;

/**
 * Removes the flying card once its animation has ended.
 */
final class DealAnimationEndListener implements Animation.AnimationListener {
    final GameCardControllerBaccarat controller;
    final View flyingView;

    DealAnimationEndListener(GameCardControllerBaccarat controller, View flyingView) {
        this.controller = controller;
        this.flyingView = flyingView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE before removal, so the view takes no space and is not drawn even for one frame
        // while it is being removed.
        flyingView.setVisibility(View.GONE);
        controller.removeCardView(flyingView);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

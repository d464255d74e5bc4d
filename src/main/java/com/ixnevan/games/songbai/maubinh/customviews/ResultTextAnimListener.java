/*
 * Animation listener for a result text view whose only action is to post ResultTextEndTask to the
 * controller's handler when the animation ends; start and repeat are ignored.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.animation.Animation;

import com.ixnevan.customviews.v2.CustomTextView;

final class ResultTextAnimListener implements Animation.AnimationListener {
    final GameResultAlertControllerMauBinh controller;
    final CustomTextView text;

    ResultTextAnimListener(GameResultAlertControllerMauBinh controller, CustomTextView customTextView) {
        this.controller = controller;
        this.text = customTextView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Posting defers the follow-up work to the handler's queue instead of running it inside
        // the animation callback.
        this.controller.handler.post(new ResultTextEndTask(this));
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}

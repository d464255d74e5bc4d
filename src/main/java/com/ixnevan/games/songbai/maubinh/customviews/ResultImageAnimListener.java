/*
 * When the result image's animation ends, posts ResultImageEndTask at once and
 * ResultImageDelayedTask after MaubinhShowChiDuration minus 600 ms, both on the controller's
 * handler.
 */
package com.ixnevan.games.songbai.maubinh.customviews;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.dewakartu.indo.R;

final class ResultImageAnimListener implements Animation.AnimationListener {
    final GameResultAlertControllerMauBinh controller;
    final ImageView image;

    ResultImageAnimListener(GameResultAlertControllerMauBinh controller, ImageView imageView) {
        this.controller = controller;
        this.image = imageView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.controller.handler.post(new ResultImageEndTask(this));
        // If MaubinhShowChiDuration were 2000, the delayed task would run 1400 ms after the
        // animation ends; a value below 600 gives a negative delay, which Handler treats as no
        // delay.
        this.controller.handler.postDelayed(new ResultImageDelayedTask(this), this.controller.getResources().getInteger(R.integer.MaubinhShowChiDuration) - 600);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}

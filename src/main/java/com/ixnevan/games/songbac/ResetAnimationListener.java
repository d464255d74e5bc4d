/*
 * When the watched animation ends, waits 1500 ms on the UI handler and then closes the cup through
 * DelayedResetRunnable; start and repeat events do nothing.
 */
package com.ixnevan.games.songbac;

import android.view.animation.Animation;

 final class ResetAnimationListener implements Animation.AnimationListener {
    final SicboGameActivity activity;

    ResetAnimationListener(SicboGameActivity sicboGameActivity) {
        this.activity = sicboGameActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.uiHandler.postDelayed(new DelayedResetRunnable(this), (long) 1500);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

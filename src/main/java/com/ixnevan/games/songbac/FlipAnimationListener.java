/*
 * Chains the second half of a cup rotation. When the first animation ends, it starts a one-second
 * rotation back to upright, attaching FlipEndAnimationListener for its end. It then wakes one
 * thread blocked on the activity's pause lock.
 */
package com.ixnevan.games.songbac;

import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

/**
 * Starts the second half of the flip and wakes the thread waiting on the pause lock.
 */
 final class FlipAnimationListener implements Animation.AnimationListener {
    final SicboGameActivity activity;

    FlipAnimationListener(SicboGameActivity sicboGameActivity) {
        this.activity = sicboGameActivity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The rotation goes from -80 to 0 degrees around a pivot at 0% of the cup view's width and
        // 80% of its height, relative to the view itself.
        animation = new RotateAnimation(-80.0f, 0.0f, 1, 0.0f, 1, 0.8f);
        animation.setDuration(1000);
        animation.setAnimationListener(new FlipEndAnimationListener(this));
        this.activity.cupView.startAnimation(animation);
        // notify wakes at most one waiter and must be called while holding the lock's monitor, or
        // IllegalMonitorStateException is thrown.
        synchronized (this.activity.pauseLock) {
            this.activity.pauseLock.notify();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}

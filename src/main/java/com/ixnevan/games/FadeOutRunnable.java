/*
 * Starts a 3-second fade of a level alert from opaque to transparent. FadeOutListener then
 * schedules FadeOutEndRunnable to remove the view.
 */
package com.ixnevan.games;

import android.view.animation.AlphaAnimation;

import com.ixnevan.customviews.game.GameLevelAlert;

final class FadeOutRunnable implements Runnable {

    final GameLevelAlert alert;
    final GameActivity gameActivity;

    FadeOutRunnable(final GameActivity activity, final GameLevelAlert alert) {
        this.gameActivity = activity;
        this.alert = alert;
    }

    @Override
    public void run() {
        // Without fillAfter the view returns to full opacity when the animation ends, so the end
        // step's removal keeps it from reappearing.
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(3000L);
        alphaAnimation.setAnimationListener(new FadeOutListener(this));
        this.alert.startAnimation(alphaAnimation);
    }
}

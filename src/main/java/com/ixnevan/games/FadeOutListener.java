/*
 * Watches the level alert's fade-out. On end it posts FadeOutEndRunnable through the activity's UI
 * handler, so removal runs as a separate message after the callback returns; start and repeat are
 * ignored.
 */
package com.ixnevan.games;

import android.view.animation.Animation;

final class FadeOutListener implements Animation.AnimationListener {

    final FadeOutRunnable parent;

    FadeOutListener(final FadeOutRunnable parent) {
        this.parent = parent;
    }

    public final void onAnimationEnd(final Animation animation) {
        this.parent.gameActivity.uiHandler.post(new FadeOutEndRunnable(this));
    }

    @Override
    public void onAnimationRepeat(final Animation arg0) {
    }

    @Override
    public void onAnimationStart(final Animation arg0) {
    }
}

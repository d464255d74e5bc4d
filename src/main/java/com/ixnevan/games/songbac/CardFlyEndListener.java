/*
 * Finishes the card-fly sequence: it hides the coin panel, shows the disk again, and wakes one
 * thread waiting on the activity's pauseLock.
 */
package com.ixnevan.games.songbac;

import android.view.View;
import android.view.animation.Animation;

final class CardFlyEndListener implements Animation.AnimationListener {
    final CardFlyAnimationListener outer;

    CardFlyEndListener(CardFlyAnimationListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        //empty implementation
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        //empty implementation
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        outer.activity.coinPanel.setVisibility(View.GONE);
        outer.activity.diskView.setVisibility(View.VISIBLE);
        // notify must run while holding the lock's monitor, or it throws
        // IllegalMonitorStateException; it wakes only one waiting thread.
        synchronized (outer.activity.pauseLock) {
            outer.activity.pauseLock.notify();
        }
    }

}

/*
 * Wakes a thread waiting on the activity's pauseLock when an animation ends, so code that waits
 * for the animation can continue. The repeat and start events are ignored.
 */
package com.ixnevan.games.songbai;

import android.view.animation.Animation;

final class AnimationEndNotifier2 implements Animation.AnimationListener {
    final CangKuLanActivity activity;

    AnimationEndNotifier2(CangKuLanActivity cangKuLanActivity) {
        this.activity = cangKuLanActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // notify() must be called while holding the lock's monitor, or it throws
        // IllegalMonitorStateException. It wakes at most one waiting thread.
        synchronized (this.activity.pauseLock) {
            this.activity.pauseLock.notify();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}

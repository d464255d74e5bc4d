/*
 * When an animation finishes, this listener signals the activity's pauseLock, waking at most one
 * thread blocked in wait on it; it does nothing on start or repeat.
 */
package com.ixnevan.games.songbai;

import android.view.animation.Animation;

final class AnimationEndSignaler implements Animation.AnimationListener {

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The lock is held only while notifying, because notify is legal only while holding the
        // object's monitor.
        synchronized (this.activity.pauseLock) {
            this.activity.pauseLock.notify();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    AnimationEndSignaler(CangKuLanActivity activity) {
        this.activity = activity;
    }

    final CangKuLanActivity activity;
}

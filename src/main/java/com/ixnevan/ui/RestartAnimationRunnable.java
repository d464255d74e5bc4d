/*
 * Delayed step posted by LoopAnimationListener that starts the same animation on networkNotifyView
 * again, which closes the loop.
 */
package com.ixnevan.ui;

final class RestartAnimationRunnable implements Runnable {
    final LoopAnimationListener listener;

    RestartAnimationRunnable(LoopAnimationListener loopAnimationListener) {
        this.listener = loopAnimationListener;
    }

    public void run() {
        this.listener.activity.networkNotifyView.startAnimation(this.listener.animation);
    }
}

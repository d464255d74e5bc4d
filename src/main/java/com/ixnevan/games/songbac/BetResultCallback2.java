package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.ActionCallback;

/**
 * Resets the round views and wakes the thread waiting on the pause lock.
 */
 final class BetResultCallback2 implements ActionCallback {
    final BetResultRunnable parent;

    BetResultCallback2(BetResultRunnable betResultRunnable) {
        this.parent = betResultRunnable;
    }

    @Override
    public void onComplete() {
        this.parent.activity.resultAlertController.clearAlerts();
        this.parent.activity.actionControls.reset();
        this.parent.activity.timerView.stop();
        // notify() requires holding the monitor; without this block it throws
        // IllegalMonitorStateException.
        synchronized (this.parent.activity.pauseLock) {
            this.parent.activity.pauseLock.notify();
        }
    }
}

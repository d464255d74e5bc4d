/*
 * Action callback that wakes one thread waiting on the activity's pauseLock when it runs.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.ActionCallback;

/**
 * Given to the last winner's chip scatter of PayWinnersTask: when those chips have landed, the
 * round result (waiting on pauseLock) goes on.
 */
final class PlayerSeatClickListener implements ActionCallback {
    final PayWinnersTask parent;

    PlayerSeatClickListener(PayWinnersTask parent) {
        this.parent = parent;
    }

    @Override
    public final void onComplete() {
        // notify() is only legal while holding the monitor, so the block synchronizes on the same
        // lock the waiter uses; without it IllegalMonitorStateException is thrown.
        synchronized (parent.activity.pauseLock) {
            parent.activity.pauseLock.notify();
        }
    }
}

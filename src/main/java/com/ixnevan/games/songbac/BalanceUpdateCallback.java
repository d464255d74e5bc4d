/*
 * Completion callback for the refund animation started by UpdateBalancesTask: it clears the result
 * alerts and resets the action controls. It then wakes one thread blocked on the activity's
 * pauseLock; notify requires holding that monitor.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.ActionCallback;

final class BalanceUpdateCallback implements ActionCallback {
    final UpdateBalancesTask parent;

    BalanceUpdateCallback(UpdateBalancesTask parent) {
        this.parent = parent;
    }

    @Override
    public final void onComplete() {
        parent.activity.resultAlertController.clearAlerts();
        parent.activity.actionControls.reset();
        synchronized (parent.activity.pauseLock) {
            parent.activity.pauseLock.notify();
        }
    }
}

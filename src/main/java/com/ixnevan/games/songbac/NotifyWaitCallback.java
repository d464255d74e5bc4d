/*
 * Wakes one thread waiting on the activity's pause lock when a chip action completes, taking the
 * lock's monitor first as notify requires.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.ActionCallback;

 final class NotifyWaitCallback implements ActionCallback {
    final ChipsTask holder;

    NotifyWaitCallback(ChipsTask chipsTask) {
        this.holder = chipsTask;
    }

    @Override
    public void onComplete() {
        synchronized (this.holder.activity.pauseLock) {
            this.holder.activity.pauseLock.notify();
        }
    }
}

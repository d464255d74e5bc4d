/*
 * Completion callback for the chip move started by MoveChipsTask: when called, it wakes one thread
 * waiting on the activity's pauseLock, holding the monitor as notify requires.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.ActionCallback;

final class ChipAnimationCallback implements ActionCallback {
    final MoveChipsTask parent;

    ChipAnimationCallback(MoveChipsTask parent) {
        this.parent = parent;
    }

    @Override
    public final void onComplete() {
        synchronized (parent.activity.pauseLock) {
            parent.activity.pauseLock.notify();
        }
    }
}

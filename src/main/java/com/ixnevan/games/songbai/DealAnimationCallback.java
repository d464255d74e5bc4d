/*
 * Completion hook for the chip animation that DealAnimationTask starts. It sets the target seat's
 * cash, then wakes one thread waiting on the activity's pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;

final class DealAnimationCallback implements ActionCallback {
    final DealAnimationTask outer;

    DealAnimationCallback(DealAnimationTask dealAnimationTaskVar) {
        this.outer = dealAnimationTaskVar;
    }

    @Override
    public final void onComplete() {
        // The cash value is the task's sixth constructor argument, and it is applied only once the
        // chips have arrived.
        this.outer.val$target.setCash(this.outer.val$coinDelay);
        synchronized (this.outer.activity.pauseLock) {
            this.outer.activity.pauseLock.notify();
        }
    }
}

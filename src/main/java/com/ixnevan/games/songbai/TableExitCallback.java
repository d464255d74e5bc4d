/*
 * Completion hook for the chip gathering in TableExitTask. When gathering finishes, it wakes one
 * thread waiting on the activity's pauseLock, if any.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.FinishCallback;

final class TableExitCallback implements FinishCallback {
    final TableExitTask outer;

    TableExitCallback(TableExitTask tableExitTaskVar) {
        this.outer = tableExitTaskVar;
    }

    @Override
    public final void onFinish() {
        synchronized (this.outer.activity.pauseLock) {
            this.outer.activity.pauseLock.notify();
        }
    }
}

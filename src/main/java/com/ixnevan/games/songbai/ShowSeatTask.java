/*
 * Puts the action controls into state 15 after the new-round request times out.
 */
package com.ixnevan.games.songbai;

final class ShowSeatTask implements Runnable {
    final ReplyHandler parent;

    ShowSeatTask(ReplyHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.parent.activity.actionControls.applyState(15);
    }
}

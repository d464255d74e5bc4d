/*
 * Posted by event 2 when not every seat is ready; it puts the action controls into mode 2.
 */
package com.ixnevan.games.songbai;

final class MenuOpenRunnable implements Runnable {
    final TienlenActionListener parent;

    MenuOpenRunnable(TienlenActionListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.activity.actionControls.applyState(2);
    }
}

/*
 * Puts the action controls into state 13 while not every seat is ready.
 */
package com.ixnevan.games.songbai;

final class ShowTurnTask2 implements Runnable {
    final ActionListener parent;

    ShowTurnTask2(ActionListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.actionControls.applyState(13);
    }
}

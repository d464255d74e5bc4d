/*
 * Sets the action controls to state 2 on the UI thread after a start-game timeout.
 */
package com.ixnevan.games.songbai;

final class PanelStateRunnable implements Runnable {
    final GameEventListener2 listener;

    PanelStateRunnable(GameEventListener2 gameEventListener2) {
        this.listener = gameEventListener2;
    }

    @Override
    public final void run() {
        this.listener.activity.actionControls.applyState(2);
    }
}

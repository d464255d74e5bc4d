package com.ixnevan.games.songbai;

/**
 * Runnable posted by GameResponseListener after a result; it puts the listener's activity controls
 * in state 4.
 */
final class ShowActionPanelTask implements Runnable {

    public final void run() {
        this.listener.activity.actionControls.applyState(4);
    }

    ShowActionPanelTask(GameResponseListener listener) {
        this.listener = listener;
    }

    final GameResponseListener listener;
}

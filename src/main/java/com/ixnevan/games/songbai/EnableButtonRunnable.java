/*
 * Re-enables the ready button on the UI thread after the ready-flag request times out.
 */
package com.ixnevan.games.songbai;

final class EnableButtonRunnable implements Runnable {
    final ActionCallbackB callback;

    EnableButtonRunnable(ActionCallbackB actionCallbackB) {
        this.callback = actionCallbackB;
    }

    @Override
    public final void run() {
        this.callback.listener.activity.actionControls.getReadyButton().setEnabled(true);
    }
}

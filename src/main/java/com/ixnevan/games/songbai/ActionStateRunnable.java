/*
 * Puts the action controls into state 6 on the UI thread after ActionCallbackD times out.
 */
package com.ixnevan.games.songbai;

final class ActionStateRunnable implements Runnable {
    final ActionCallbackD callback;

    ActionStateRunnable(ActionCallbackD actionCallbackD) {
        this.callback = actionCallbackD;
    }

    @Override
    public final void run() {
        this.callback.listener.activity.actionControls.applyState(6);
    }
}

/*
 * Sets the action controls to state 4 on the UI thread, as posted by event 7 when another discard
 * choice exists.
 */
package com.ixnevan.games.songbai;

final class ControlStateRunnable implements Runnable {
    final CangKuLanButtonListener listener;

    ControlStateRunnable(CangKuLanButtonListener cangKuLanButtonListener) {
        this.listener = cangKuLanButtonListener;
    }

    @Override
    public final void run() {
        this.listener.activity.actionControls.applyState(4);
    }
}

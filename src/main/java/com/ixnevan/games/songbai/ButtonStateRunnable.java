/*
 * Puts the action controls into state 2 on the UI thread. It is posted for event 2 when not every
 * seat is ready.
 */
package com.ixnevan.games.songbai;

final class ButtonStateRunnable implements Runnable {
    final CangKuLanButtonListener listener;

    ButtonStateRunnable(CangKuLanButtonListener cangKuLanButtonListener) {
        this.listener = cangKuLanButtonListener;
    }

    @Override
    public final void run() {
        this.listener.activity.actionControls.applyState(2);
    }
}

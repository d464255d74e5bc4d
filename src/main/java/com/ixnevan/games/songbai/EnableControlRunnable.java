/*
 * Re-enables the play button on the UI thread when event 3 finds no selected top card.
 */
package com.ixnevan.games.songbai;

final class EnableControlRunnable implements Runnable {
    final CangKuLanButtonListener listener;

    EnableControlRunnable(CangKuLanButtonListener cangKuLanButtonListener) {
        this.listener = cangKuLanButtonListener;
    }

    @Override
    public final void run() {
        this.listener.activity.actionControls.playButton.setEnabled(true);
    }
}

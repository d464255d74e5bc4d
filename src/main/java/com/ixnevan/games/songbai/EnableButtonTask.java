package com.ixnevan.games.songbai;

/**
 * Runnable that turns the action controls' play button back on; it changes nothing else.
 */
final class EnableButtonTask implements Runnable {

    public final void run() {
        this.activity.actionControls.playButton.setEnabled(true);
    }

    EnableButtonTask(CangKuLanActivity activity) {
        this.activity = activity;
    }

    final CangKuLanActivity activity;
}

package com.ixnevan.games.songbai;

/**
 * Runnable that sets the center card count to index and then re-enables the play button, in that
 * order.
 */
final class SlotEnableTask implements Runnable {

    public final void run() {
        this.activity.cardController.setCardCount(this.index);
        this.activity.actionControls.playButton.setEnabled(true);
    }

    SlotEnableTask(CangKuLanActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    final int index;
    final CangKuLanActivity activity;
}

package com.ixnevan.games.songbai;

/**
 * Runnable that hides the card controller's indicator when run, with no other effect.
 */
final class ClearPendingTask implements Runnable {

    public final void run() {
        this.activity.cardController.setIndicatorVisible(false);
    }

    ClearPendingTask(CangKuLanActivity activity) {
        this.activity = activity;
    }

    final CangKuLanActivity activity;
}

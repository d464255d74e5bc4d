/*
 * Hides the card controller's indicator on the UI thread. It is posted for event 6 before that
 * event's request is sent.
 */
package com.ixnevan.games.songbai;

final class OutTurnRunnable implements Runnable {
    final CangKuLanButtonListener listener;

    OutTurnRunnable(CangKuLanButtonListener cangKuLanButtonListener) {
        this.listener = cangKuLanButtonListener;
    }

    @Override
    public final void run() {
        this.listener.activity.cardController.setIndicatorVisible(false);
    }
}

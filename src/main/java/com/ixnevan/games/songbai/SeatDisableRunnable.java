/*
 * Hides the card controller's indicator on the UI thread before the type 7 request is sent for
 * event 4.
 */
package com.ixnevan.games.songbai;

final class SeatDisableRunnable implements Runnable {
    final CangKuLanButtonListener listener;

    SeatDisableRunnable(CangKuLanButtonListener cangKuLanButtonListener) {
        this.listener = cangKuLanButtonListener;
    }

    @Override
    public final void run() {
        this.listener.activity.cardController.setIndicatorVisible(false);
    }
}

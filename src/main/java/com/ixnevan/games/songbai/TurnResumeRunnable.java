/*
 * Hides the card controller's indicator before running a timer tick. If the tick throws a
 * GameException, the indicator is still hidden and the stack trace is printed.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;

final class TurnResumeRunnable implements Runnable {
    final CangKuLanActivity activity;

    TurnResumeRunnable(CangKuLanActivity cangKuLanActivity) {
        this.activity = cangKuLanActivity;
    }

    @Override
    public final void run() {
        this.activity.cardController.setIndicatorVisible(false);
        try {
            this.activity.onTimerTick();
        } catch (GameException e) {
            e.printStackTrace();
        }
    }
}

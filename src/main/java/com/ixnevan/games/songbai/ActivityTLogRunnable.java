/*
 * Runs the activity's timer tick. A GameException is caught and written through Logger, tagged
 * with this class's name, so the exception does not leave run().
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class ActivityTLogRunnable implements Runnable {
    final CangKuLanActivity activity;

    ActivityTLogRunnable(CangKuLanActivity cangKuLanActivity) {
        this.activity = cangKuLanActivity;
    }

    @Override
    public final void run() {
        try {
            // Any other exception type is not caught here and propagates to whatever runs this
            // runnable.
            this.activity.onTimerTick();
        } catch (GameException e) {
            Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }
}

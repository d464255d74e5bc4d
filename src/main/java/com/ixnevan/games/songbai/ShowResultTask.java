/*
 * Resets the table, then re-enables seat ordering and seat selection and wakes one thread waiting
 * on pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class ShowResultTask implements Runnable {
    final Domino99Activity activity;

    ShowResultTask(Domino99Activity domino99Activity) {
        this.activity = domino99Activity;
    }

    @Override
    public final void run() {
        try {
            this.activity.resetTable();
        } catch (GameException e) {
            Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        }
        // These steps run even when resetTable throws, because its GameException is only logged.
        this.activity.seatOrderButton.setEnabled(true);
        this.activity.seatHolderView.setSeatsEnabled(true);
        synchronized (this.activity.pauseLock) {
            this.activity.pauseLock.notify();
        }
    }
}

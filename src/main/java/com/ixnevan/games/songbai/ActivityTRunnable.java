/*
 * Runs the activity's timer tick and catches a GameException, printing its stack trace so that
 * run() returns normally.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;

final class ActivityTRunnable implements Runnable {
    final CangKuLanActivity activity;

    ActivityTRunnable(CangKuLanActivity cangKuLanActivity) {
        this.activity = cangKuLanActivity;
    }

    @Override
    public final void run() {
        try {
            this.activity.onTimerTick();
        } catch (GameException e) {
            e.printStackTrace();
        }
    }
}

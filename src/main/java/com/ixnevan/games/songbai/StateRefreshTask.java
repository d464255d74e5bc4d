package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;

/**
 * Runnable wrapper that calls the activity's onTimerTick so it can be posted as a task; a
 * GameException is printed, not rethrown.
 */
final class StateRefreshTask implements Runnable {

    public final void run() {
        try {
            this.activity.onTimerTick();
            return;
        } catch (GameException e) {
            e.printStackTrace();
        }
    }

    StateRefreshTask(CangKuLanActivity activity) {
        this.activity = activity;
    }

    final CangKuLanActivity activity;
}

/*
 * Runnable that triggers onTimerTick on the activity when previous and current are different
 * strings; it prints any GameException instead of rethrowing it.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;

final class PlayerChangeRefreshTask implements Runnable {

    public final void run() {
        // The comparison needs a non-null previous. For example, "x" then "y" ticks, and "x" then
        // "x" skips the tick.
        if (!this.previous.equals(this.current)) {
            try {
                this.activity.onTimerTick();
            } catch (GameException e) {
                e.printStackTrace();
            }
        }
    }

    PlayerChangeRefreshTask(CangKuLanActivity activity,
            String previous, String current) {
        this.activity = activity;
        this.previous = previous;
        this.current = current;
    }

    final String previous;
    final String current;
    final CangKuLanActivity activity;
}

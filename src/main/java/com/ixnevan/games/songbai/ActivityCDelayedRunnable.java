/*
 * Clears the activity's discards when run, so it can be posted or scheduled to do this later.
 */
package com.ixnevan.games.songbai;

final class ActivityCDelayedRunnable implements Runnable {
    final CangKuLanActivity activity;

    ActivityCDelayedRunnable(CangKuLanActivity cangKuLanActivity) {
        this.activity = cangKuLanActivity;
    }

    @Override
    public final void run() {
        this.activity.clearDiscards();
    }
}

/*
 * Clears the activity's discards when run, so the call can be handed to a handler or timer.
 */
package com.ixnevan.games.songbai;

final class ActivityCRunnable implements Runnable {
    final CangKuLanActivity activity;

    ActivityCRunnable(CangKuLanActivity cangKuLanActivity) {
        this.activity = cangKuLanActivity;
    }

    @Override
    public final void run() {
        this.activity.clearDiscards();
    }
}

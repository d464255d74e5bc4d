package com.ixnevan.games.songbai;

/**
 * Runnable that clears the table's discards when fewer than two seats remain, for example one seat
 * or none.
 */
final class MinPlayersCheckTask implements Runnable {

    public final void run() {
        if (this.activity.seats.size() < 2) {
            this.activity.clearDiscards();
        }
    }

    MinPlayersCheckTask(CangKuLanActivity activity) {
        this.activity = activity;
    }

    final CangKuLanActivity activity;
}

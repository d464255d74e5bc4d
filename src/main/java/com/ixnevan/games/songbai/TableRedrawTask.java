package com.ixnevan.games.songbai;

/**
 * Runnable whose only work when run is clearing the activity's discards.
 */
final class TableRedrawTask implements Runnable {

    public final void run() {
        this.activity.clearDiscards();
    }

    TableRedrawTask(CangKuLanActivity activity) {
        this.activity = activity;
    }

    final CangKuLanActivity activity;
}

/*
 * Shows a bet-cell timeout message; CellBetCallback posts it with runOnUiThread and it reaches the
 * activity through the parent table listener.
 */
package com.ixnevan.games.songbac;

 final class ShowCellErrorRunnable implements Runnable {
    final CellBetCallback parent;
    final String message;

    ShowCellErrorRunnable(CellBetCallback cellBetCallback, String message) {
        this.parent = cellBetCallback;
        this.message = message;
    }

    @Override
    public void run() {
        this.parent.parent.activity.showMessage(this.message);
    }
}

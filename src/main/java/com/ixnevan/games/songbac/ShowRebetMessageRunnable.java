/*
 * Shows an other-bets timeout message on the UI thread, reaching the activity through
 * RebetResponseCallback and its GameMessageHandler parent.
 */
package com.ixnevan.games.songbac;

 final class ShowRebetMessageRunnable implements Runnable {
    final RebetResponseCallback parent;
    final String message;

    ShowRebetMessageRunnable(RebetResponseCallback rebetResponseCallback, String message) {
        this.parent = rebetResponseCallback;
        this.message = message;
    }

    @Override
    public void run() {
        this.parent.parent.activity.showMessage(this.message);
    }
}

/*
 * Shows a player-bet timeout message on the UI thread, reaching the activity through
 * BetResponseCallback2 and its GameMessageHandler parent.
 */
package com.ixnevan.games.songbac;

 final class ShowMessageRunnable implements Runnable {
    final BetResponseCallback2 parent;
    final String message;

    ShowMessageRunnable(BetResponseCallback2 betResponseCallback2, String message) {
        this.parent = betResponseCallback2;
        this.message = message;
    }

    @Override
    public void run() {
        this.parent.parent.activity.showMessage(this.message);
    }
}

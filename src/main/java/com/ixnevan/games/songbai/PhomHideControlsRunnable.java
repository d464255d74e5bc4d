/*
 * Disables the card controller on the UI thread before mode 11 sends the seat's cards.
 */
package com.ixnevan.games.songbai;

final class PhomHideControlsRunnable implements Runnable {

    final PhomActionHandler owner;

    PhomHideControlsRunnable(PhomActionHandler owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.activity.cardController.setEnabled(false);
    }
}

/*
 * Hides the card controller's center indicator on the UI thread while mode 14 sends action 7.
 */
package com.ixnevan.games.songbai;

final class PhomShowPanelRunnable implements Runnable {

    final PhomActionHandler owner;

    PhomShowPanelRunnable(PhomActionHandler owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.activity.cardController.setCenterIndicatorVisible(false);
    }
}

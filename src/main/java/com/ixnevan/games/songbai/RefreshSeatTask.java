/*
 * Hides the center indicator on the UI thread before ActionHandler sends the three-list meld
 * request.
 */
package com.ixnevan.games.songbai;

final class RefreshSeatTask implements Runnable {
    final ActionHandler owner;

    RefreshSeatTask(ActionHandler owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.activity.cardController.setCenterIndicatorVisible(false);
    }
}

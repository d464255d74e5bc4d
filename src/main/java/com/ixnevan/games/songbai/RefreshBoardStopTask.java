/*
 * Hides the center indicator on the UI thread before ActionHandler sends the type 1 request.
 */
package com.ixnevan.games.songbai;

final class RefreshBoardStopTask implements Runnable {
    final ActionHandler owner;

    RefreshBoardStopTask(ActionHandler owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.activity.cardController.setCenterIndicatorVisible(false);
    }
}

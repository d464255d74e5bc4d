/*
 * Hides the center card on the UI thread before ActionHandler sends the type 7 request.
 */
package com.ixnevan.games.songbai;

final class RefreshBoardTask implements Runnable {
    final ActionHandler owner;

    RefreshBoardTask(ActionHandler owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.activity.cardController.setCenterCardVisible(false);
    }
}

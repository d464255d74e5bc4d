/*
 * After the current player's card-array request times out, returns the action controls to state 20
 * and re-enables card input.
 */
package com.ixnevan.games.songbai;

final class EnableTurnTask implements Runnable {
    final OpponentReplyHandler parent;

    EnableTurnTask(OpponentReplyHandler parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.parent.activity.actionControls.applyState(20);
        parent.parent.activity.cardController.setEnabled(true);
    }
}

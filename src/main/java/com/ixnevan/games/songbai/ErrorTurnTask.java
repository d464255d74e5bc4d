/*
 * Posted when a card-array request times out for a user who was not the current player. It shows
 * the notice and checks the turn again; if the user is now current, the controls go back to state
 * 20 and card input is enabled.
 */
package com.ixnevan.games.songbai;

final class ErrorTurnTask implements Runnable {
    final OpponentReplyHandler parent;
    final String message;

    ErrorTurnTask(OpponentReplyHandler parent, String errorMessage) {
        this.parent = parent;
        this.message = errorMessage;
    }

    @Override
    public final void run() {
        parent.parent.activity.showNetworkNotice(message);
        if (parent.parent.activity.currentPlayerId.equals(parent.parent.activity.app.getUserProfile().message)) {
            parent.parent.activity.actionControls.applyState(20);
            parent.parent.activity.cardController.setEnabled(true);
        }
    }
}

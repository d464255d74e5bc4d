/*
 * Posted when the show-cards request with argument 1 times out. It shows the network notice, and
 * if the user is the current player it returns the controls to state 20 and re-enables the cards
 * that were disabled before sending.
 */
package com.ixnevan.games.songbai;

final class ErrorRetryTask implements Runnable {
    final SecondaryReplyHandler parent;
    final String message;

    ErrorRetryTask(SecondaryReplyHandler parent, String errorMessage) {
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

/*
 * Posted when a discard request times out for a user who was not the current player. It shows the
 * network notice and checks the turn again, re-enabling discarding only if the user is now
 * current.
 */
package com.ixnevan.games.songbai;

final class CardErrorTask implements Runnable {
    final CardReplyHandler parent;
    final String message;

    CardErrorTask(CardReplyHandler parent, String errorMessage) {
        this.parent = parent;
        this.message = errorMessage;
    }

    @Override
    public final void run() {
        parent.parent.activity.showNetworkNotice(message);
        if (parent.parent.activity.currentPlayerId.equals(parent.parent.activity.app.getUserProfile().message)) {
            parent.parent.activity.actionControls.discardButton.setEnabled(true);
        }
    }
}

/*
 * Shows the notice for a discard timeout that arrived while the local user was not the current
 * player. It checks currentPlayerId again when it runs, so the button returns only if the local
 * user holds the turn at that moment.
 */
package com.ixnevan.games.songbai;

final class ErrorEnableDiscardTask implements Runnable {
    final ProtocolListenerDiscard owner;
    final String message;

    ErrorEnableDiscardTask(ProtocolListenerDiscard owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    public final void run() {
        owner.owner.activity.showNetworkNotice(this.message);
        if (owner.owner.activity.currentPlayerId.equals(owner.owner.activity.app.getUserProfile().message)) {
            owner.owner.activity.actionControls.discardButton.setEnabled(true);
        }
    }
}

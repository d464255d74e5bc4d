/*
 * Re-enables the discard button on the UI thread after a discard request times out for the current
 * player.
 */
package com.ixnevan.games.songbai;

final class EnableDiscardButtonTask implements Runnable {
    final ProtocolListenerDiscard owner;

    EnableDiscardButtonTask(ProtocolListenerDiscard owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.owner.activity.actionControls.discardButton.setEnabled(true);
    }
}

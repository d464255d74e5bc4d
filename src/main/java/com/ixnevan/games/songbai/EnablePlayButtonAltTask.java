/*
 * Re-enables the discard button after ActionHandler rejects a selection of more than one card.
 */
package com.ixnevan.games.songbai;

final class EnablePlayButtonAltTask implements Runnable {
    final ActionHandler owner;

    EnablePlayButtonAltTask(ActionHandler owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.activity.actionControls.discardButton.setEnabled(true);
    }
}

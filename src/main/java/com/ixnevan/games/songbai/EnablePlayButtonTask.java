/*
 * Re-enables the discard button after ActionHandler finds no card selected for a discard.
 */
package com.ixnevan.games.songbai;

final class EnablePlayButtonTask implements Runnable {
    final ActionHandler owner;

    EnablePlayButtonTask(ActionHandler owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.activity.actionControls.discardButton.setEnabled(true);
    }
}

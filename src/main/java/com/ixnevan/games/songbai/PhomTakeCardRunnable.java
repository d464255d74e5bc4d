/*
 * Re-enables the discard button on the UI thread after the mode 12 card send times out on the
 * local user's turn.
 */
package com.ixnevan.games.songbai;

final class PhomTakeCardRunnable implements Runnable {

    final PhomTakeCardListener owner;

    PhomTakeCardRunnable(PhomTakeCardListener owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.owner.activity.actionControls.discardButton.setEnabled(true);
    }
}

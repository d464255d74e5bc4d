/*
 * Re-enables the discard button after a discard was refused because no card was selected.
 */
package com.ixnevan.games.songbai;

final class EnableButtonTask3 implements Runnable {
    final ActionListener parent;

    EnableButtonTask3(ActionListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.actionControls.discardButton.setEnabled(true);
    }
}

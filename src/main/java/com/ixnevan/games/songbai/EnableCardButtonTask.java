/*
 * Re-enables the discard button after a discard was refused because more than one card was
 * selected.
 */
package com.ixnevan.games.songbai;

final class EnableCardButtonTask implements Runnable {
    final ActionListener parent;

    EnableCardButtonTask(ActionListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.actionControls.discardButton.setEnabled(true);
    }
}

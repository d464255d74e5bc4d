/*
 * Disables card input just before the user's cards are sent as an array.
 */
package com.ixnevan.games.songbai;

final class HideBusyTask implements Runnable {
    final ActionListener parent;

    HideBusyTask(ActionListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.cardController.setEnabled(false);
    }
}

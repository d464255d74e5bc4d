/*
 * Disables card input just before the show-cards request with argument 1 goes out.
 */
package com.ixnevan.games.songbai;

final class HideBusyTask2 implements Runnable {
    final ActionListener parent;

    HideBusyTask2(ActionListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.cardController.setEnabled(false);
    }
}

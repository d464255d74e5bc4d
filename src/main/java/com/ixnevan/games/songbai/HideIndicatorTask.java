/*
 * Hides the card controller's center indicator before the show-cards request with argument 7 is
 * sent.
 */
package com.ixnevan.games.songbai;

final class HideIndicatorTask implements Runnable {
    final ActionListener parent;

    HideIndicatorTask(ActionListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.cardController.setCenterIndicatorVisible(false);
    }
}

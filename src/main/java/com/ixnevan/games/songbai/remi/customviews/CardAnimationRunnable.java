/*
 * Runs on the array's handler after a card animation ends. Unless the listener's flag is set, it
 * relayouts the array: layoutCards for fixed-width arrays, reattachCards otherwise.
 */
package com.ixnevan.games.songbai.remi.customviews;

final class CardAnimationRunnable implements Runnable {
    final CardAnimationListener listener;

    CardAnimationRunnable(CardAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (!this.listener.flag) {
            if (this.listener.arrayCard.fixedWidth) {
                this.listener.arrayCard.layoutCards();
            } else {
                this.listener.arrayCard.reattachCards();
            }
        }
    }
}

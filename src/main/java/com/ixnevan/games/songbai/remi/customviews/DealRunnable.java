/*
 * Removes one dealt card's view from the game layout. Only when that card sits at the batch's
 * final index does it fire the callback, once for the whole deal.
 */
package com.ixnevan.games.songbai.remi.customviews;

final class DealRunnable implements Runnable {
    final DealAnimationListener listener;

    DealRunnable(DealAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.controller.gameCardLayout.removeView(this.listener.cardView);
        if (this.listener.index == this.listener.cards.length - 1) {
            GameCardControllerRemi.notifyCallback(this.listener.callback);
        }
    }
}

/*
 * Removes one animated card view from the game card layout, and for the batch's final card only,
 * hands the stored layout arguments to revealCenterLayout.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

final class CardRemoveRunnable implements Runnable {
    final CardRemoveListener listener;

    CardRemoveRunnable(CardRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Runs for every card, including the last, so each listener removes its own view.
        listener.controller.gameCardLayout.removeView(listener.cardView);
        // the last card of the batch finishes the deal
        if (listener.index == listener.cards.length - 1) {
            GameCardControllerTienLen.revealCenterLayout(listener.controller, listener.layoutParams, listener.container, listener.positions, listener.callback);
        }
    }
}

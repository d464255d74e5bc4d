/*
 * Finishes a card move: it removes the animated view from the controller's game layout, adds its
 * card to the controller's card array, then notifies the move's callback.
 */
package com.ixnevan.games.songbai.remi.customviews;

import com.ixnevan.utils.GameException;

final class CardMoveRunnable implements Runnable {
    final CardMoveAnimationListener listener;

    CardMoveRunnable(CardMoveAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.controller.gameCardLayout.removeView(this.listener.cardView);
        try {
            if (false) {
                throw (GameException) null;
            }
            // A GameException here is only printed, and the callback below still runs even when
            // the card was not added.
            this.listener.controller.cardArray.addCard(this.listener.card);
        } catch (GameException e) {
            e.printStackTrace();
        }
        GameCardControllerRemi.notifyCallback(this.listener.callback);
    }
}

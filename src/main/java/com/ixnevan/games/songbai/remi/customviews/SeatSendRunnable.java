/*
 * Ends one card's send animation. The temporary view leaves the game layout, the card joins the
 * seat if the seat is a phom PlayerSeat, and the batch callback fires when index is the final
 * position.
 */
package com.ixnevan.games.songbai.remi.customviews;

import com.ixnevan.utils.GameException;

final class SeatSendRunnable implements Runnable {
    final SeatSendAnimationListener listener;

    SeatSendRunnable(SeatSendAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.controller.gameCardLayout.removeView(this.listener.cardView);
        try {
            if (false) {
                throw (GameException) null;
            }
            // For any other seat type the card is only removed from view, not added; addCard
            // receives -1 as its index.
            if (this.listener.seat instanceof com.ixnevan.games.songbai.phom.customviews.PlayerSeat) {
                this.listener.seat.addCard(this.listener.cards[this.listener.index], -1);
            }
        } catch (GameException e) {
            e.printStackTrace();
        }
        // This check sits outside the try, so the last card still notifies the callback even if
        // addCard failed.
        if (this.listener.index == this.listener.cards.length - 1) {
            GameCardControllerRemi.notifyCallback(this.listener.callback);
        }
    }
}

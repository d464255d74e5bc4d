/*
 * Runs a timer tick, then sets the card controller's indicator according to whose turn it is and
 * whether the given card's type can be played from the user's own seat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class CardPlayedRunnable implements Runnable {
    final Card card;
    final CangKuLanActivity activity;

    CardPlayedRunnable(CangKuLanActivity cangKuLanActivity, Card card) {
        this.activity = cangKuLanActivity;
        this.card = card;
    }

    @Override
    public final void run() {
        try {
            this.activity.onTimerTick();
        } catch (GameException e) {
            e.printStackTrace();
        }
        // The indicator is shown only when the current player is the user and canPlayOwnSeat
        // returns false for the card's type. In every other case it is hidden.
        if (!this.activity.currentPlayerId.equals(this.activity.app.getUserProfile().message) || CangKuLanActivity.canPlayOwnSeat(this.activity, this.card.getType())) {
            this.activity.cardController.setIndicatorVisible(false);
        } else {
            this.activity.cardController.setIndicatorVisible(true);
        }
    }
}

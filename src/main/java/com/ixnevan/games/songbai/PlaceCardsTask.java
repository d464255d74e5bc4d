/*
 * Animates a set of cards into a seat at the meld drop location that the activity computes.
 * PlaceCardsCallback is chained so that the cards are registered as a meld only after the
 * animation finishes.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.GameCardControllerRemi;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.object.Card;

final class PlaceCardsTask implements Runnable {
    final RemiActivity activity;
    final Card[] cards;
    final PlayerSeat seat;

    PlaceCardsTask(RemiActivity activity, Card[] dealtCards,
            PlayerSeat seat) {
        this.activity = activity;
        this.cards = dealtCards;
        this.seat = seat;
    }

    public final void run() {
        GameCardControllerRemi cardController = this.activity.cardController;
        Card[] cardsToDeal = this.cards;
        PlayerSeat seatToDeal = this.seat;
        // The drop positions are read from the activity when the task runs, not when it is
        // created.
        int[] seatPositions = RemiActivity.getMeldDropLocation(this.activity);
        PlaceCardsCallback callback = new PlaceCardsCallback(this);
        boolean isWatching = this.activity.isActive;
        cardController.dealCardsToSeatAnimated(cardsToDeal, seatToDeal, seatPositions, callback);
    }
}

/*
 * Looks up the logged-in user's seat by the id in the profile's message field. If the user is
 * seated, it resets the card controller for that seat index and submits the cards.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.poker3cards.customviews.GameCardControllerPoker3Cards;
import com.ixnevan.games.songbac.poker3cards.customviews.Poker3CardsSeat;
import com.ixnevan.object.Card;

final class SeatRefreshTask implements Runnable {
    final Poker3CardsActivity activity;

    SeatRefreshTask(Poker3CardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Poker3CardsSeat seat = (Poker3CardsSeat) activity.seats.get(activity.app.getUserProfile().message);
        // When the user has no seat, nothing is reset or submitted.
        if (seat != null) {
            ((GameCardControllerPoker3Cards) activity.cardController).resetCards(seat.getSeatIndex());
            Card card = ((GameCardControllerPoker3Cards) activity.cardController).getPlayerCards().get(0);
            activity.submitCards();
        }
    }

}

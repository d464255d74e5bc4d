/*
 * Passes each card selected on a PlayerSeat to toggleCard on that seat's cardArray2.
 */
package com.ixnevan.games.songbai.remi.customviews;

import com.ixnevan.customviews.game.CardSelectCallback;
import com.ixnevan.object.Card;

final class PlayerSeatCardListener implements CardSelectCallback {
    final PlayerSeat seat;

    PlayerSeatCardListener(PlayerSeat seat) {
        this.seat = seat;
    }

    @Override
    public final void select(Card card) {
        this.seat.cardArray2.toggleCard(card);
    }
}

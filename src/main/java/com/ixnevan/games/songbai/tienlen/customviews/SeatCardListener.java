/*
 * Adapts a PlayerSeat to CardListener: a moved card is sent through PlayerSeat.sendCard, its view
 * is removed from the seat's container, and the remaining views are reindexed.
 */
package com.ixnevan.games.songbai.tienlen.customviews;

import com.ixnevan.games.songbai.phom.adapter.CardData;
import com.ixnevan.games.songbai.phom.adapter.CardListener;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class SeatCardListener implements CardListener {
    final PlayerSeat seat;

    SeatCardListener(PlayerSeat playerSeat) {
        this.seat = playerSeat;
    }

    @Override
    public final int checkMove(int i, int i2) {
        // Returns 0 for every pair of positions without inspecting them.
        return 0;
    }

    @Override
    public final void onCardMoved(CardData cardData, int i, int i2) throws GameException {
        // The CardData is cast to Card, so only Card instances can be moved here; the card is sent
        // before its view leaves the container.
        PlayerSeat.sendCard(this.seat, (Card) cardData);
        this.seat.cardContainer.removeCardView(this.seat.cardContainer.getCard(i));
        // Runs after the removal, so the indices are rebuilt for the container without the moved
        // card.
        this.seat.cardContainer.reindexCards();
    }
}

package com.ixnevan.games.songbai.maubinh.customviews;

import com.ixnevan.games.songbai.phom.adapter.CardData;
import com.ixnevan.games.songbai.phom.adapter.CardListener;
import com.ixnevan.utils.GameException;

final class PlayerSeatListener implements CardListener {
    final PlayerSeat seat;

    PlayerSeatListener(PlayerSeat seat) {
        this.seat = seat;
    }

    /**
     * Returns 0 for every pair of positions.
     */
    @Override
    public final int checkMove(int from, int to) {
        return 0;
    }

    /**
     * Each completed move calls PlayerSeat.checkSendCardListener on the seat; the card and indices are
     * ignored.
     */
    @Override
    public final void onCardMoved(CardData iCard, int from, int to) throws GameException {
        this.seat.checkSendCardListener();
    }
}

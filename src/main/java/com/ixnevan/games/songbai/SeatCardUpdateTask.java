package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;
import com.ixnevan.object.Card;

/**
 * Runnable that passes the card at discardedCards[discardIndex] to the seat's addCard. The index
 * is looked up at run time, so later changes before running are seen.
 */
final class SeatCardUpdateTask implements Runnable {

    public final void run() {
        this.seat.addCard(((Card) this.activity.discardedCards.get(this.activity.discardIndex)));
    }

    SeatCardUpdateTask(CangKuLanActivity activity, PlayerSeat seat) {
        this.activity = activity;
        this.seat = seat;
    }

    final PlayerSeat seat;
    final CangKuLanActivity activity;
}

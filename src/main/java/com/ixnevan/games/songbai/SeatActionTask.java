/*
 * Runnable that sets the card controller's center count to index, then the seat's card count to
 * cardCount. A GameException from the seat is printed and ends the run.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;
import com.ixnevan.utils.GameException;

final class SeatActionTask implements Runnable {

    public final void run() {
        // The center count is set first, outside the try, so it changes even when the seat update
        // fails.
        activity.cardController.setCardCount(this.index);

        try {
            seat.setCardCount(cardCount);
            return;
        } catch (GameException e) {
            e.printStackTrace();
            return;
        }
    }

    SeatActionTask(CangKuLanActivity activity,
            int index, PlayerSeat seat, int cardCount) {
        this.activity = activity;
        this.index = index;
        this.seat = seat;
        this.cardCount = cardCount;
    }

    final int index;
    final PlayerSeat seat;
    final int cardCount;
    final CangKuLanActivity activity;
}

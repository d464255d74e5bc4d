package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;
import com.ixnevan.utils.GameException;

/**
 * Runnable that deals one card from the center to the seat with a callback supplied by its creator
 * and the activity's isActive flag; a GameException is printed.
 */
final class SeatMoveTask implements Runnable {

    public final void run() {
        try {
            this.activity.cardController.dealCardFromCenter(this.seat, this.callback, this.activity.isActive);
            return;
        } catch (GameException e) {
            e.printStackTrace();
        }
    }

    SeatMoveTask(CangKuLanActivity activity,
            PlayerSeat seat, MessageCallback callback) {
        this.activity = activity;
        this.seat = seat;
        this.callback = callback;
    }

    final PlayerSeat seat;
    /**
     * This can be any MessageCallback, for example a SeatMoveCallback; whatever happens after the
     * move depends entirely on it.
     */
    final MessageCallback callback;
    final CangKuLanActivity activity;
}

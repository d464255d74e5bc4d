/*
 * Runnable that reads a number from element 0 of data and applies it to the local user's seat. It
 * sets whether the seat is revealed, then passes the number and the seat's active flag to
 * setActionState.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;

import org.json.JSONArray;

final class PlayerScoreUpdateTask implements Runnable {

    public final void run() {
        // Any exception ends the run without any trace, which includes a failed getInt(0).
        try {
            int seatNo = this.data.getInt(0);
            PlayerSeat seat = (PlayerSeat) this.activity.seats
                    .get(this.activity.app.getUserProfile().message);
            if (seat != null) {
                // The seat is revealed only when no game is playing and the number is 1. For
                // example, isPlaying false with 1 gives true, and every other combination gives
                // false.
                seat.setRevealed(this.activity.isPlaying || seatNo != 1 ? false
                        : true);
            }
            if (seat != null) {
                this.activity.setActionState(seatNo, seat.isActive());
            }
        } catch (Exception e) {
        }
    }

    PlayerScoreUpdateTask(CangKuLanActivity activity,
            JSONArray data) {
        this.activity = activity;
        this.data = data;
    }

    final JSONArray data;
    final CangKuLanActivity activity;
}

/*
 * Passes the stored long and the seat found under playerId to the chip controller's
 * addChipForSeat. An unknown id passes a null seat, and any exception is logged instead of
 * escaping run.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.Logger;

final class SeatCallTask implements Runnable {
    final Domino99Activity activity;
    final long seatId;
    final String playerId;

    SeatCallTask(Domino99Activity activity, long seatId, String playerId) {
        this.activity = activity;
        this.seatId = seatId;
        this.playerId = playerId;
    }

    @Override
    public final void run() {
        try {
            activity.chipController.addChipForSeat(seatId, activity.seats.get(playerId));
        } catch (Exception e) {
            Logger.logError(getClass().getName(), String.valueOf("Error:").concat(String.valueOf(e.getMessage())), e);
        }
    }
}

/*
 * After a profile lookup reply, removes the seat's player by id and passes the seat index returned
 * by removePlayer to bindSeatTap with mode 1.
 */
package com.ixnevan.games;

final class UpdateSeatRunnable implements Runnable {
    final SeatProfileCallback parent;

    UpdateSeatRunnable(final SeatProfileCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        int seatIndex = this.parent.parent.activity.removePlayer(this.parent.parent.seat.playerInfo.message);
        this.parent.parent.activity.bindSeatTap(seatIndex, 1);
    }
}

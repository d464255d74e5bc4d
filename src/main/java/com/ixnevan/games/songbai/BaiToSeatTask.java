/*
 * Runnable that sets a seat's cash to a fixed amount and then wakes one thread waiting on the
 * activity's pauseLock, so that waiter resumes only after the cash has been set.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;

final class BaiToSeatTask implements Runnable {
    final BaiToActivity activity;
    final SeatGeneral seat;
    final long amount;

    BaiToSeatTask(BaiToActivity activity, SeatGeneral seat, long amount) {
        this.activity = activity;
        this.seat = seat;
        this.amount = amount;
    }

    @Override
    public final void run() {
        seat.setCash(amount);

        synchronized(activity.pauseLock) {
            activity.pauseLock.notify();
        }
    }
}

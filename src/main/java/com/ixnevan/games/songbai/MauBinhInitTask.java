/*
 * Prepares each seat for a new game. Every seat is reset, logged, and set active or inactive from
 * its own flags; one pauseLock waiter is woken only after all seats are done.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.SeatGeneral;

import java.util.Enumeration;

final class MauBinhInitTask implements Runnable {
    final MauBinhActivity activity;

    MauBinhInitTask(MauBinhActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Enumeration<SeatGeneral> seats = activity.seats.elements();
        while (seats.hasMoreElements()) {
            // Each seat is cast to BaiVietSeat, so the map must hold only that type.
            BaiVietSeat seat = (BaiVietSeat)seats.nextElement();
            try {
                // A failing reset is ignored, and the seat's flags are still evaluated.
                seat.reset();
            }
            catch (com.ixnevan.utils.GameException ex) {}

            com.ixnevan.utils.Logger.logDebug("MauBinhActivity", new StringBuilder().append("initStartGame: ").append(seat.getPlayerInfo().message).append(", ").append(seat.isActive2()).append(", ").append(seat.isReady()).append(", ").append(seat.active).toString());
            // A seat becomes inactive only when isActive2, isReady and active are all false; any
            // one of them true, e.g. ready alone, makes it active.
            if ((!seat.isActive2()) && (!seat.isReady()) && (!seat.active)) {
                seat.setActive(false);
                // The second argument to onStateChanged is true only for the seat whose player
                // matches the user profile's message.
                seat.onStateChanged(false, seat.playerInfo.message.equals(activity.app.getUserProfile().message));
            } else {
                seat.setActive(true);
                seat.onStateChanged(true, seat.playerInfo.message.equals(activity.app.getUserProfile().message));
            }
        }

        synchronized (activity.pauseLock) {
            activity.pauseLock.notify();
        }
    }
}

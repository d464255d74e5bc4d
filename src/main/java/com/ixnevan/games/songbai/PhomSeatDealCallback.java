/*
 * Callback after a PlayCardTask animation: when seatName2 equals the user profile's message, it
 * clears the seat's card array and calls resetSeatDrag, then always wakes one pauseLock waiter.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;

final class PhomSeatDealCallback implements com.ixnevan.customviews.base.MessageCallback {
    final PlayCardTask outer;
    final PhomSeat seat;

    PhomSeatDealCallback(PlayCardTask outer, PhomSeat seat) {
        this.outer = outer;
        this.seat = seat;
    }

    @Override
    public final void onMessage(String msg) {
        if (outer.seatName2.equals(outer.activity.app
            .getUserProfile().message)) {
            ((PlayerSeat) seat).clearCardArray();
            // Unlike PhomSeatCallback, no card is removed here; the drag state is reset through
            // the activity instead.
            outer.activity.resetSeatDrag();
        }
        synchronized (outer.activity.pauseLock) {
            outer.activity.pauseLock.notify();
        }
    }
}

/*
 * Callback after a PlayCardTask animation: when seatName2 equals the user profile's message, the
 * seat's card array is cleared and the played card removed; a pauseLock waiter is woken in every
 * case.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;

final class PhomSeatCallback implements com.ixnevan.customviews.base.MessageCallback {
    final PlayCardTask outer;
    final PhomSeat seat;

    PhomSeatCallback(PlayCardTask outer, PhomSeat seat) {
        this.outer = outer;
        this.seat = seat;
    }

    @Override
    public final void onMessage(String msg) {
        // Clearing runs before removal, and the seat must be a PlayerSeat whenever the names
        // match.
        if (outer.seatName2.equals(outer.activity.app.getUserProfile().message)) {
            ((PlayerSeat) seat).clearCardArray();
            ((PlayerSeat) seat).removeCardFromArray(outer.card);
        }

        // Wake the game thread waiting for this animation to finish
        synchronized (outer.activity.pauseLock) {
            outer.activity.pauseLock.notify();
        }
    }
}

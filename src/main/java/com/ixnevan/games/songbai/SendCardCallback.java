/*
 * Receives the message at the end of a card-send animation. It posts the card removal to uiHandler
 * and wakes one thread waiting on the activity's pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;

final class SendCardCallback implements MessageCallback {
    final SendCardTask parent;
    final PlayerSeat seat;

    SendCardCallback(SendCardTask parent, PlayerSeat seat) {
        this.parent = parent;
        this.seat = seat;
    }

    @Override
    public final void onMessage(String message) {
        parent.activity.uiHandler.post(new SeatMessageTask(this, message));
        // notify requires holding the monitor, hence the synchronized block on the same lock.
        synchronized (parent.activity.pauseLock) {
            parent.activity.pauseLock.notify();
        }
    }
}

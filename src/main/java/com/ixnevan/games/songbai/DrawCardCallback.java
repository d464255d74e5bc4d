/*
 * Completion handler for the draw animation that DrawCardTask starts.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.utils.GameException;

final class DrawCardCallback implements MessageCallback {
    final DrawCardTask owner;

    DrawCardCallback(DrawCardTask owner) {
        this.owner = owner;
    }

    public final void onMessage(String str) {
        try {
            PlayerSeat userSeat = (PlayerSeat) this.owner.activity.seats
                    .get(this.owner.activity.app.getUserProfile().message);
            if (userSeat != null) {
                // Adds the drawn card to the local seat at position -1, then clears the seat's
                // card array. A missing seat skips this step, but the waiting thread is still
                // woken.
                userSeat.addCard(this.owner.card, -1);
                userSeat.clearCardArray();
            }
            // Wakes one thread waiting on pauseLock; notify must be called while holding that
            // monitor. If addCard or clearCardArray throws GameException, this step and the state
            // change are both skipped.
            synchronized (this.owner.activity.pauseLock) {
                this.owner.activity.pauseLock.notify();
            }
            this.owner.activity.actionControls.applyState(11);
        } catch (GameException e) {
        }
    }
}

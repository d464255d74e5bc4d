/*
 * Callback that finishes a show-card animation: it adds the card to the seat keyed by the user
 * profile's message, clears that seat's card array, wakes one pauseLock waiter and applies action
 * state 21.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;

final class EmpatSatuDealToSeatCallback implements com.ixnevan.customviews.base.MessageCallback {
    final EmpatSatuDealToSeatTask outer;
    
    EmpatSatuDealToSeatCallback(EmpatSatuDealToSeatTask outer) {
        this.outer = outer;
    }
    
    @Override
    public final void onMessage(String msg) {
        try {
            PlayerSeat seat = (PlayerSeat)outer.activity.seats.get(outer.activity.app.getUserProfile().message);
            // A missing seat skips the card update, but the notify and the state change still run.
            if (seat != null) {
                seat.addCard(outer.card, -1);
                seat.clearCardArray();
            }
            synchronized (outer.activity.pauseLock) {
                outer.activity.pauseLock.notify();
            }
            // A GameException thrown earlier in the try skips both the notify and state 21.
            outer.activity.actionControls.applyState(21);
        }
        catch (com.ixnevan.utils.GameException e) {}
    }
}

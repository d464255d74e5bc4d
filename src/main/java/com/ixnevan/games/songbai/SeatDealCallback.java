/*
 * Deals a queue of cards to a seat one at a time. Each finished animation adds the head card to
 * the seat, removes it from the Vector, and starts the next animation with this same callback.
 * When the queue empties, it wakes the thread waiting on pauseLock. A GameException ends the chain
 * without that notify.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

import java.util.Vector;

final class SeatDealCallback implements MessageCallback {
    final RemiActivity activity;
    final PlayerSeat seat;
    final Vector cards;

    SeatDealCallback(RemiActivity activity, PlayerSeat playerSeat, Vector vector) {
        this.activity = activity;
        this.seat = playerSeat;
        this.cards = vector;
    }

    public final void onMessage(String str) {
        try {
            // The Vector must hold at least one card whenever this runs, because firstElement
            // throws on an empty Vector.
            this.seat.addCard((Card) cards.firstElement(), -1);
            cards.removeElementAt(0);
            if (cards.isEmpty()) {
                synchronized (this.activity.pauseLock) {
                    activity.pauseLock.notify();
                }
                return;
            }
            // Deal the next queued card, chaining back into this callback
            this.activity.cardController.sendShowCardToDefault((Card) cards.firstElement(), activity.seats.get(this.activity.app.getUserProfile().message), this, true, this.activity.isActive);
        } catch (GameException ignored) {
        }
    }
}

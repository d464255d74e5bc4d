/*
 * Deals a queue of cards one at a time. Each finished animation moves the head of the vector into
 * the seat; while cards remain, it starts the next animation with this same callback. When the
 * vector empties, or adding a card throws a GameException, it notifies one thread waiting on
 * pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

import java.util.Vector;

final class PhomArrangeCardsCallback
        implements MessageCallback {

    final PhomActivity activity;
    final PlayerSeat seat;
    /**
     * A queue consumed from the front and shared with the caller; it must hold at least one card
     * whenever onMessage runs.
     */
    final Vector cards;

    PhomArrangeCardsCallback(PhomActivity activity, PlayerSeat seat, Vector cards) {
        this.activity = activity;
        this.seat = seat;
        this.cards = cards;
    }

    public final void onMessage(String message) {
        try {
            // Move the first pending card into the seat
            seat.addCard((Card) cards.firstElement(), -1);
            cards.removeElementAt(0);

            // All cards dealt: wake up the waiting thread
            if (cards.isEmpty()) {
                synchronized (activity.pauseLock) {
                    activity.pauseLock.notify();
                }
            } else // Deal the next pending card to the current user's seat
            {
                // The next animation targets the local user's seat, looked up afresh each time,
                // while cards are added to the seat passed at construction.
                activity.cardController.sendShowCardToDefault((Card) cards.firstElement(),
                        activity.seats.get(activity.app.getUserProfile().message), this, true,
                        activity.isActive);
            }
        } catch (GameException ex) {
            synchronized (activity.pauseLock) {
                activity.pauseLock.notify();
            }
        }
    }
}

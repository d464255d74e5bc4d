/*
 * Deals a queue of cards into a seat one at a time, using itself as the completion callback for
 * each card animation. Each message adds the head card to the seat and removes it. If cards
 * remain, it sends the next head card to the user's seat with this same callback, so the chain
 * continues until the vector is empty. At that point the card count is shown and a thread waiting
 * on pauseLock is woken.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

import java.util.Vector;

final class CardQueueCallback implements MessageCallback {
    final Vector cards;
    final PlayerSeat seat;
    final CangKuLanActivity activity;

    CardQueueCallback(CangKuLanActivity cangKuLanActivity, PlayerSeat playerSeat, Vector vector) {
        this.activity = cangKuLanActivity;
        this.seat = playerSeat;
        this.cards = vector;
    }

    @Override
    public final void onMessage(String str) {
        try {
            // The vector must not be empty when a message arrives, because firstElement throws
            // NoSuchElementException on an empty Vector. That exception is not caught here.
            this.seat.onCardAdded((Card) this.cards.firstElement());
            this.cards.removeElementAt(0);
            // Example: with three queued cards, the chain runs three messages, and only the third
            // one reaches the notify.
            if (this.cards.isEmpty()) {
                this.activity.cardController.setCountVisible(true);
                synchronized (this.activity.pauseLock) {
                    this.activity.pauseLock.notify();
                }
                return;
            }
            // A GameException from adding or sending a card stops the chain silently. In that case
            // pauseLock is not notified from here.
            this.activity.cardController.sendShowCardTo((Card) this.cards.firstElement(), this.activity.seats.get(this.activity.app.getUserProfile().message), this, 120, false, this.activity.isActive);
        } catch (GameException e) {
        }
    }
}

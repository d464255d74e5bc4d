/*
 * Reveals queued cards one at a time into the local player's seat. Each message adds the head card
 * to the seat's count and removes it from the queue. It then starts the next card's animation with
 * itself as callback or, once the queue is empty, wakes a waiter on pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

import java.util.Vector;

final class PendingCardCallback implements MessageCallback {
	final TienlenActivity activity;
	final PlayerSeat seat;
	final Vector pendingCards;

	PendingCardCallback(TienlenActivity activity, PlayerSeat seat, Vector pendingCards) {
		this.activity = activity;
		this.seat = seat;
		this.pendingCards = pendingCards;
	}

	@Override
	public final void onMessage(String message) {
		try {
			// Precondition: the queue holds at least one card, since Vector.firstElement throws
			// NoSuchElementException when it is empty.
			this.seat.increaseCardCount((Card) this.pendingCards.firstElement());
			this.pendingCards.removeElementAt(0);
			if (this.pendingCards.isEmpty()) {
				synchronized (this.activity.pauseLock) {
					this.activity.pauseLock.notify();
				}
			} else {
				// Passing this object as the callback chains the queue. For example, three cards
				// give three onMessage calls, and only the third one notifies.
				this.activity.cardController.sendShowCardToDefault((Card) this.pendingCards.firstElement(),
                        this.activity.seats.get(this.activity.app.getUserProfile().message), this, false, this.activity.isActive);
			}
        } catch (GameException ignored) {
		}

	}
}

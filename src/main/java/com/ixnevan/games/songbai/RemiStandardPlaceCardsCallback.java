/*
 * Ends the place-cards animation: it gives the seat its remaining cards, then wakes one thread
 * waiting on pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;

final class RemiStandardPlaceCardsCallback implements ActionCallback {
	final RemiStandardPlaceCardsTask outer;


	RemiStandardPlaceCardsCallback(final RemiStandardPlaceCardsTask task) {		
		this.outer = task;
	}

	@Override
	public final void onComplete() {
		outer.seat.setCards(outer.remainingCards);
		// Wakes one waiter on animationLock only after the seat holds its final cards.
		synchronized (outer.activity.pauseLock) {
			// notify must run while pauseLock is held, or it throws IllegalMonitorStateException,
			// and it wakes only one waiter.
			outer.activity.pauseLock.notify();
		}
	}
}

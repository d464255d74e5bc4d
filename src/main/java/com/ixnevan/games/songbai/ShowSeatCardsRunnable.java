/*
 * Animates dealing cards to a PhomSeat, and AnimationDoneCallback wakes a pauseLock waiter when it
 * finishes.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.object.Card;

final class ShowSeatCardsRunnable implements Runnable {
	final Card[] cards;
	final RemiActivity activity;
	final PhomSeat seat;

	ShowSeatCardsRunnable(RemiActivity activity, Card[] cards, PhomSeat seat) {
		this.activity = activity;
		this.cards = cards;
		this.seat = seat;
	}

	@Override
	public final void run() {
		PlayerSeat ownSeat = (PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message);
		// State 7 is applied only when the local user has a seat and that seat is active;
		// otherwise the action bar is left as it is.
		if ((ownSeat != null && ownSeat.active)) {
			this.activity.actionControls.applyState(7);
		}
		this.activity.cardController.dealCardsAnimated(
			this.cards, this.seat, new AnimationDoneCallback(this)
		);
	}
}

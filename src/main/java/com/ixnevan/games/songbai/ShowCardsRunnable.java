/*
 * Switches the action bar to state 7, then animates dealing the cards to a PlayerSeat.
 * NotifyWaitCallback wakes one pauseLock waiter when the animation finishes.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.object.Card;

/**
 * Hiển thị ván bài (lúc rút quân/lấy quân)
 *
 */
final class ShowCardsRunnable implements Runnable {
	final Card[] cards;
	final RemiActivity activity;
	final PlayerSeat seat;

	ShowCardsRunnable(RemiActivity activity, Card[] cards,
			PlayerSeat seat) {
		this.activity = activity;
		this.cards = cards;
		this.seat = seat;
	}

	@Override
	public final void run() {
		this.activity.actionControls.applyState(7);
		this.activity.cardController.dealCardsAnimated(this.cards, this.seat,
				new NotifyWaitCallback(this));
	}
}

/*
 * Animates one card through the card controller's dealCard, with the same seat as source and
 * target. It passes a PostNotifyCallback, which posts a seat update and wakes a thread waiting on
 * pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class DealToSeatTask implements Runnable {
	final PhomActivity activity;
	final PhomSeat seat;
	final Card card;
	
	DealToSeatTask(PhomActivity activity, PhomSeat seat, Card card) {
		this.activity = activity;
		this.seat = seat;
		this.card = card;
	}

	@Override
	public final void run() {
		try {
			activity.cardController.dealCard(
				seat, 0,
				seat, 
				card, 1, 
				new PostNotifyCallback(this), activity.isActive);
		} catch (GameException ge) {
		}
	}
}

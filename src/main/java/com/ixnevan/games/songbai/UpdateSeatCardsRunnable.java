/*
 * Sets the local user's PlayerSeat cards to the entry of pendingGroups at pendingGroupIndex. That
 * entry is cast to Card[], so pendingGroups must hold a card array at that position.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.object.Card;

final class UpdateSeatCardsRunnable implements Runnable {
	final RemiActivity activity;

	UpdateSeatCardsRunnable(RemiActivity activity) {
		super();
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		((PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message))
				.setCards((Card[]) this.activity.pendingGroups.get(this.activity.pendingGroupIndex));
	}
}

package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.object.Card;

/**
 * Shows the cards of the selected pile in the local player's seat
 */
final class ShowMeldTask implements Runnable {
	final RemiStandardActivity activity;
	
	ShowMeldTask(final RemiStandardActivity activity) {
		this.activity = activity;
	}

	/**
	 * pileIndex must select an entry of pileCards, and the local user must have a seat.
	 */
	@Override
	public final void run() {
		((PlayerSeat) activity.seats.get(activity.app.getUserProfile().message)).setCards((Card[]) activity.pendingGroups.get(activity.pendingGroupIndex));
	}
}

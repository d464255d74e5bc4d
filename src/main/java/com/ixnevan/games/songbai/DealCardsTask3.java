/*
 * Starts an animated deal of cards to a player seat at the activity's next meld location. It hands
 * itself to DealCardsCallback2, which adds the same cards as a meld once the animation completes.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.GameCardControllerRemi;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;
import com.ixnevan.object.Card;

final class DealCardsTask3 implements Runnable {
	final RemiStandardActivity activity;
	final Card[] cards;
	final PlayerSeat seat;

	DealCardsTask3(final RemiStandardActivity activity, final Card[] cards,
			final PlayerSeat ps) {
		this.activity = activity;
		this.cards = cards;
		this.seat = ps;
	}

	@Override
	public final void run() {
		final GameCardControllerRemi ctrl = activity.cardController;
		final Card[] cards = this.cards;
		final PlayerSeat seat = this.seat;
		// The target location is fetched from the activity before the animation starts.
		final int[] siteOrder = RemiStandardActivity.getNextMeldLocation(activity);
		// The callback reads the activity and cards through this task, so these fields must stay
		// valid until the animation completes.
		final DealCardsCallback2 cb = new DealCardsCallback2(this);
		final boolean isActive = activity.isActive;
		ctrl.dealCardsToSeatAnimated(cards, seat, siteOrder, cb);
	}
}

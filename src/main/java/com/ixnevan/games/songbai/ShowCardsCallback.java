/*
 * Completion callback for ShowCardsTask3's centre animation. It posts ShowCardsPostTask to the UI
 * handler, carrying the seat the card came from.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;

final class ShowCardsCallback implements ActionCallback {
	final ShowCardsTask3 outer;
	final PlayerSeat seat;

	ShowCardsCallback(final ShowCardsTask3 task, final PlayerSeat ps) {
		this.outer = task;
		this.seat = ps;
	}

	@Override
	public final void onComplete() {
		outer.activity.uiHandler.post(new ShowCardsPostTask(this));
	}
}

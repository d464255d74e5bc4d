/*
 * Puts the table into its idle state: it resets the timer, disables seat selection and switches
 * the phase display to nophase.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.SongBacSeatHolderView;

final class NoPhaseTask implements Runnable {
	final Poker3CardsActivity activity;

	NoPhaseTask(Poker3CardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.resetTimer();
		((SongBacSeatHolderView) this.activity.seatHolderView)
				.setSeatsEnabled(false);
		this.activity.updatePhase("nophase");
	}
}

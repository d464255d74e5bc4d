/*
 * Enters the open-card phase. It shows the timer for the given seat, posts the open-card alert
 * half a second later, applies action-control state 4 when showOpen is set, enables the seats and
 * sets phase to OPEN_PHASE.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.SongBacSeatHolderView;
import com.ixnevan.utils.GameException;

final class OpenPhaseTask implements Runnable {
	final Poker3CardsActivity activity;
	final int seat;
	final boolean showOpen;

	OpenPhaseTask(Poker3CardsActivity activity, int seat, boolean showOpen) {
		this.activity = activity;
		this.seat = seat;
		this.showOpen = showOpen;
	}

	@Override
	public final void run() {
		this.activity.showTimer(this.seat);
		this.activity.uiHandler.postDelayed(new PlayerOpenCardAlert(this), 500L);
		if (this.showOpen) {
			try {
				this.activity.actionControls.applyState(4);
			} catch (GameException e) {
				e.printStackTrace();
			}
		}
		((SongBacSeatHolderView) this.activity.seatHolderView)
				.setSeatsEnabled(true);
		this.activity.phase = "OPEN_PHASE";
	}
}

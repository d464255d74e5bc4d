/*
 * Ends the local user's turn on screen: it clears their seat's drag state and switches the action
 * bar to state 7, the same state ShowCardsRunnable sets before dealing.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.remi.customviews.PlayerSeat;

final class EndTurnRunnable implements Runnable {
	final RemiActivity activity;

	EndTurnRunnable(RemiActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		((PlayerSeat) this.activity.seats.get(this.activity.app.getUserProfile().message)).resetDrag();
		activity.actionControls.applyState(7);
	}
}

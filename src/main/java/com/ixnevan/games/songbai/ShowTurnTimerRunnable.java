/*
 * Switches the action bar to state 11, the same state CheckTurnRunnable restores when the local
 * user holds the turn.
 */
package com.ixnevan.games.songbai;

final class ShowTurnTimerRunnable implements Runnable {
	final RemiActivity activity;

	ShowTurnTimerRunnable(RemiActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		this.activity.actionControls.applyState(11);
	}
}

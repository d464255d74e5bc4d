/*
 * Runnable that sets the activity's action controls to state 11 when run, like ActivateSeatTask.
 */
package com.ixnevan.games.songbai;

/**
 * Sets the action controls state
 */
final class PlayPhaseTask implements Runnable {
	final RemiStandardActivity activity;


	PlayPhaseTask(final RemiStandardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.actionControls.applyState(11);
	}
}

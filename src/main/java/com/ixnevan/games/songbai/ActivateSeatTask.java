/*
 * Runnable that, when run, switches the given activity's action controls to state 11; it holds no
 * other state.
 */
package com.ixnevan.games.songbai;

/**
 * Sets the action controls state
 */
final class ActivateSeatTask implements Runnable {
	final RemiStandardActivity activity;


	ActivateSeatTask(final RemiStandardActivity activity) {		
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.actionControls.applyState(11);
	}
}

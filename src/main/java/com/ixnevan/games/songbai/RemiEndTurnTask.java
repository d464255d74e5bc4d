/*
 * Switches a RemiActivity's action controls to state 11, the same state EndTurnTask applies, and
 * leaves the center indicator alone.
 */
package com.ixnevan.games.songbai;

final class RemiEndTurnTask implements Runnable {
	final RemiActivity activity;
	
	RemiEndTurnTask(RemiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.actionControls.applyState(11);
	}
}

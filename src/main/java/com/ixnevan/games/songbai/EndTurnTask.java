/*
 * Hides the center indicator of a PhomActivity and switches its action controls to state 11.
 */
package com.ixnevan.games.songbai;

final class EndTurnTask implements Runnable {
	final PhomActivity activity;
	
	EndTurnTask(PhomActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.cardController
				.setCenterIndicatorVisible(false);
		activity.actionControls.applyState(11);
	}
}

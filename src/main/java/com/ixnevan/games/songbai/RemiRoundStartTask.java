/*
 * Shows the center indicator of a RemiActivity, then applies action state 10 and disables the open
 * and quick buttons.
 */
package com.ixnevan.games.songbai;

final class RemiRoundStartTask implements Runnable {
	final RemiActivity activity;
	
	RemiRoundStartTask(RemiActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.cardController
				.setCenterIndicatorVisible(true);

		// Update game controls
		activity.actionControls
				.applyState(10);
		// These disables run after applyState(10), so they override whatever enabled state that
		// call gave the two buttons.
		activity.actionControls
			.getOpenButton()
			.setEnabled(
					false);
		activity.actionControls
			.getQuickButton()
			.setEnabled(
					false);
	}
}

package com.ixnevan.games.songbai;

/**
 * Shows the center indicator and resets the meld and draw buttons
 */
final class StartRoundTask implements Runnable {
	final RemiStandardActivity activity;

	StartRoundTask(final RemiStandardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Both highlights are cleared every time, so none carries over from an earlier turn.
		activity.cardController.setCenterIndicatorVisible(true);
		activity.actionControls.applyState(10);
		activity.actionControls.getOpenButton().setEnabled(false);
		activity.actionControls.getQuickButton().setEnabled(false);
	}
}

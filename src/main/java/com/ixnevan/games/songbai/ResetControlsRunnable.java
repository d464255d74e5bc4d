/*
 * Prepares the controls for a turn: it shows the center indicator, applies action state 10, and
 * then disables the open and quick buttons. Disabling them after applyState means they end up
 * disabled whatever state 10 sets for them.
 */
package com.ixnevan.games.songbai;

final class ResetControlsRunnable implements Runnable {
	final RemiActivity activity;

	ResetControlsRunnable(RemiActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		this.activity.cardController.setCenterIndicatorVisible(true);
		this.activity.actionControls.applyState(10);
		this.activity.actionControls.getOpenButton().setEnabled(false);
		this.activity.actionControls.getQuickButton().setEnabled(false);
	}
}

/*
 * Shows a PhomActivity's center card and clears its result alerts; only when the local user holds
 * a seat does it also apply action state -1.
 */
package com.ixnevan.games.songbai;

final class StartTurnTask implements Runnable {
	final PhomActivity activity;
	
	StartTurnTask(PhomActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Update deck visibility
		activity.cardController
				.setCenterCardVisible(true);
		activity.resultAlertController.clearAlerts();
		if (activity.seats
				.containsKey(activity.app.getUserProfile().message)) {
			activity.actionControls.applyState(-1);
		}
	}
}

/*
 * Switches the action controls of a PhomActivity to state 12.
 */
package com.ixnevan.games.songbai;

final class ShowStateTask implements Runnable {
	final PhomActivity activity;
	
	ShowStateTask(PhomActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.actionControls.applyState(12);
	}
}

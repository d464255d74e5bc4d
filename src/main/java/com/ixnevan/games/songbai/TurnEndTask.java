/*
 * Runnable that applies control state 11 to the activity's action controls.
 */
package com.ixnevan.games.songbai;

final class TurnEndTask implements Runnable
{
	final PhomActivity activity;
	
	TurnEndTask(final PhomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		this.activity.actionControls.applyState(11);
	}
}

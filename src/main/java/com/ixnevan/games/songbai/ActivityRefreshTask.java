/*
 * Runnable that advances the activity's timer step, prints the trace if the tick fails, and then
 * sets the action controls to state -1.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;

final class ActivityRefreshTask implements Runnable
{
	final PhomActivity activity;
	
	ActivityRefreshTask(final PhomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			this.activity.onTimerTick();
		}
		catch (GameException ex) {
			ex.printStackTrace();
		}
		// This runs even after a failed tick, because the catch above only prints the trace.
		this.activity.actionControls.applyState(-1);
	}
}

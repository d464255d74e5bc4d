/*
 * Runs PhomActivity.onTimerTick once and prints the stack trace of any GameException; that
 * printing is its only difference from RefreshTableTask.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;

final class ReloadTableTask implements Runnable {
	final PhomActivity activity;
	
	ReloadTableTask(PhomActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			activity.onTimerTick();
		} catch (GameException e) {
			e.printStackTrace();
		}
	}
}

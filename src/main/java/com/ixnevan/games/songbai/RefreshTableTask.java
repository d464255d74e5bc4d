/*
 * Runs PhomActivity.onTimerTick once so a tick can be posted to a handler; a GameException is
 * caught and not logged.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;

final class RefreshTableTask implements Runnable {
	final PhomActivity activity;
	
	RefreshTableTask(PhomActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			activity.onTimerTick();
		} catch (GameException ge) {

		}
	}
}

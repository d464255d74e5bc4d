/*
 * Calls the activity's onTimerTick. Unlike RoundEndRunnable, it logs a GameException instead of
 * discarding it.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class RoundRestartTask implements Runnable {
	final TienlenActivity activity;

	RoundRestartTask(TienlenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			this.activity.onTimerTick();
        } catch (GameException e) {
			Logger.logError(this.getClass().getName(), "Error:" + e.getMessage(), e);
		}
	}
}

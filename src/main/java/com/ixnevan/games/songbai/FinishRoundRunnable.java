/*
 * Calls the activity's onTimerTick once. Any GameException is logged under this class's name
 * instead of escaping run.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class FinishRoundRunnable implements Runnable {
	final RemiActivity activity;

	FinishRoundRunnable(RemiActivity activity) {
		this.activity = activity;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		try {
			activity.onTimerTick();
		} catch (GameException ex) {
			Logger.logError(getClass().getName(), "Error:" + ex.getMessage(), ex);
		}
	}
}

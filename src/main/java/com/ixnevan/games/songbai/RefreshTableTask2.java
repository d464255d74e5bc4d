/*
 * Runnable that calls the activity's onTimerTick once per run. Any GameException is logged under
 * this class name instead of being rethrown.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

final class RefreshTableTask2 implements Runnable {
	final RemiStandardActivity activity;

	RefreshTableTask2(final RemiStandardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			if (false) {
				throw (GameException) null;
			}
			activity.onTimerTick();
		} catch (final GameException ge) {
			Logger.logError(getClass().getName(),
					"Error:" + ge.getMessage(), ge);
		}
	}
}

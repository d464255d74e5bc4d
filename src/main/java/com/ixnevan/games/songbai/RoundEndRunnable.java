/*
 * Calls the activity's onTimerTick and discards any GameException it throws without logging it.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;

final class RoundEndRunnable implements Runnable {
	final TienlenActivity activity;

	RoundEndRunnable(TienlenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			this.activity.onTimerTick();
        } catch (GameException ignored) {
		}
	}
}

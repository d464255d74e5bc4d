/*
 * Updates the card controller's count with the stored index, then runs onTimerTick on a
 * RemiActivity. The count update happens even when the tick throws, whose GameException is
 * printed.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;

final class RemiResetTask implements Runnable {
	final RemiActivity activity;
	final int index;
	
	RemiResetTask(RemiActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void run() {
		activity.cardController.updateCount(index);
		try {
			activity.onTimerTick();
		} catch (GameException ge) {
			ge.printStackTrace();
		}
	}
}

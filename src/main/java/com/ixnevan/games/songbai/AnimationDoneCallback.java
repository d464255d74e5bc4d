/*
 * Completion callback for the deal animation that ShowSeatCardsRunnable starts: it logs the finish
 * and wakes one thread waiting on the activity's pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.utils.Logger;

final class AnimationDoneCallback implements ActionCallback {
	final ShowSeatCardsRunnable owner;

	AnimationDoneCallback(ShowSeatCardsRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete() {
		Logger.logDebug("RemiActivity",
				"animation finish");
		// notify must run while this thread holds pauseLock's monitor, or Java throws
		// IllegalMonitorStateException.
		synchronized (this.owner.activity.pauseLock) {
			this.owner.activity.pauseLock.notify();
		}
	}
}

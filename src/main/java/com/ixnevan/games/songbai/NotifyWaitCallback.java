/*
 * When ShowCardsRunnable's animation finishes, wakes one thread waiting on the activity's
 * pauseLock and does nothing else.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;

final class NotifyWaitCallback implements ActionCallback {
	final ShowCardsRunnable owner;

	NotifyWaitCallback(ShowCardsRunnable owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete() {
		synchronized (this.owner.activity.pauseLock) {
			this.owner.activity.pauseLock.notify();
		}
	}
}

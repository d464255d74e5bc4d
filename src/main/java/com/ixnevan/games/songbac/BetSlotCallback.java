/*
 * Completion callback for BetSlotsCollectTask's chip payment; it wakes one thread waiting on the
 * activity's pauseLock.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.ActionCallback;

final class BetSlotCallback implements ActionCallback {
	final BetSlotsCollectTask parent;

	BetSlotCallback(BetSlotsCollectTask parent) {
		this.parent = parent;
	}

	@Override
	public final void onComplete() {
		synchronized (this.parent.activity.pauseLock) {
			this.parent.activity.pauseLock.notify();
		}
	}
}

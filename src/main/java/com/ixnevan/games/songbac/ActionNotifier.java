/*
 * Wakes one thread blocked on the activity's pauseLock when a dismissable view reports that it was
 * dismissed.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.DismissCallback;

final class ActionNotifier implements DismissCallback {
	final Poker3CardsActivity activity;

	ActionNotifier(Poker3CardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		// notify has to be called while holding the lock's monitor, or it throws
		// IllegalMonitorStateException.
		synchronized (this.activity.pauseLock) {
			this.activity.pauseLock.notify();
		}
	}
}

/*
 * Completion callback that wakes one thread waiting on the activity's pauseLock; notify wakes only
 * one waiter per completion.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.base.ActionCallback;

final class NotifyCallback implements ActionCallback {
	final Poker3CardsActivity activity;

	NotifyCallback(Poker3CardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete() {
		synchronized (this.activity.pauseLock) {
			this.activity.pauseLock.notify();
		}
	}
}

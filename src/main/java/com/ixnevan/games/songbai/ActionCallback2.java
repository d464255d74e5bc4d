/*
 * Completion callback for a BaiToDealCardsTask. It hands the task's data to its handler first,
 * then wakes one thread waiting on the activity's pauseLock, so that thread resumes only after the
 * data is handled.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;

final class ActionCallback2 implements ActionCallback {
	final BaiToDealCardsTask owner;

	ActionCallback2(BaiToDealCardsTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete() {
		this.owner.handler.handle(this.owner.data);
		synchronized (this.owner.activity.pauseLock) {
			this.owner.activity.pauseLock.notify();
		}
	}
}

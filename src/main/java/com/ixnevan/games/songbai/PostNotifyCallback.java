package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;

/**
 * The hand refresh is only posted here. The notify may therefore let the waiter resume before that
 * refresh has run.
 */
final class PostNotifyCallback implements
		MessageCallback {
	final DealToSeatTask task;
	
	PostNotifyCallback(DealToSeatTask task) {
		this.task = task;
	}

	@Override
	public final void onMessage(String id) {
		// Call GUI thread to update seat's cards
		task.activity.uiHandler.post(new SeatActionTask2(this, id));

		// Wake the waiting thread
		synchronized (task.activity.pauseLock) {
			task.activity.pauseLock.notify();
		}
	}
}

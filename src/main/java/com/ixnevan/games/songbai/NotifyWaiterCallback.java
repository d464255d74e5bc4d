/*
 * Completion callback for SeatTransferTask's chip animation; it wakes one thread waiting on the
 * activity's pauseLock when the animation reports that it is done.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.ActionCallback;

final class NotifyWaiterCallback implements ActionCallback {
	final SeatTransferTask parentTask;
	
	NotifyWaiterCallback(SeatTransferTask parent) {
		parentTask = parent;
	}
	
	@Override
	public final void onComplete() {
		synchronized (parentTask.activity.pauseLock) {
			parentTask.activity.pauseLock.notify();
		}
	}
}

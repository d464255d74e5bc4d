/*
 * Forwards a status code from the adapter to EmptyStateRunnable, posted to the activity's handler
 * so the views change on that thread.
 */
package com.ixnevan.ui;

import com.ixnevan.ui.adapters.SelectionListener;

final class StatusListener implements SelectionListener {
	
	final FriendListActivity activity;
	
	StatusListener(FriendListActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onSelected(int status) {
		activity.handler.post(new EmptyStateRunnable(this, status));
	}
	
}

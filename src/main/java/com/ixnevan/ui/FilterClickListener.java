/*
 * Click handler that asks the friend list's filter spinner to refresh itself, with no other
 * effect.
 */
package com.ixnevan.ui;

import android.view.View;

final class FilterClickListener implements View.OnClickListener {
	
	final FriendListActivity activity;
	
	FilterClickListener(FriendListActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onClick(View v) {
		activity.filterSpinner.refresh();
		
	}
	
}

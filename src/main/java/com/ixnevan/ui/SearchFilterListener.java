/*
 * Applies a status filter to the friend list when a spinner item is picked, combining the prefix
 * chosen for that item with the trimmed search text.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.SpinnerListener;
import com.ixnevan.customviews.popup.SpinnerItem;

final class SearchFilterListener implements SpinnerListener {
	
	final FriendListActivity activity;
	
	SearchFilterListener(FriendListActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onItemSelected(SpinnerItem item) {
		// Ids 0 to 3 map to the all, online, offline and playing prefixes on FriendListActivity.
		// Any other id does nothing.
		switch (item.getItemId()) {
			case 0:
				// For example, id 0 with the field holding "  ann " calls applyFilter with the all
				// prefix and "ann".
				FriendListActivity.applyFilter(activity, FriendListActivity.filterPrefixAll, activity.searchField.getText().toString().trim());
				break;
			case 1:
				FriendListActivity.applyFilter(activity, FriendListActivity.filterPrefixOnline, activity.searchField.getText().toString().trim());
				break;
			case 2:
				FriendListActivity.applyFilter(activity, FriendListActivity.filterPrefixOffline, activity.searchField.getText().toString().trim());
				break;
			case 3:
				FriendListActivity.applyFilter(activity, FriendListActivity.filterPrefixPlaying, activity.searchField.getText().toString().trim());
				break;
			default:
				break;
		}
	}
}

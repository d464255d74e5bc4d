/*
 * Stores the picked spinner item as the activity's default filter. For item ids 1 and 4 it also
 * shows the list loader and sends a game action whose reply goes to friendListCallback.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.SpinnerListener;
import com.ixnevan.customviews.popup.SpinnerItem;
import com.ixnevan.customviews.popup.SpinnerValueItem;
import com.ixnevan.net.request.GameRequest;

final class FilterTabListener implements SpinnerListener {
	
	final FriendListActivity activity;
	
	FilterTabListener(FriendListActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onItemSelected(SpinnerItem item) {
		activity.defaultFilter = (SpinnerValueItem) item;
		switch (item.getItemId()) {
			case 1:
				activity.showListLoading();
				// Id 1 sends 0 and id 4 sends 1, both with an empty string and 20. Other ids only
				// update defaultFilter.
				GameRequest.sendGameAction(activity.friendListCallback, "", 0, 20);
				break;
			case 4:
				activity.showListLoading();
				GameRequest.sendGameAction(activity.friendListCallback, "", 1, 20);
				break;
			default:
				break;
		}
	}
	
}

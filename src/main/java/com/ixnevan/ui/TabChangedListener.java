/*
 * Records the picked contact tab. For ids 1 and 4 it also clears the list and requests fresh data
 * through the activity's listener.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.SpinnerListener;
import com.ixnevan.customviews.popup.SpinnerItem;
import com.ixnevan.customviews.popup.SpinnerValueItem;
import com.ixnevan.net.request.GameRequest;

final class TabChangedListener implements SpinnerListener {

	final ContactActivity activity;
	
	TabChangedListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(SpinnerItem item) {
		// Stored for every id, including those that send no request below.
		activity.selectedFilter = (SpinnerValueItem) item;
		switch(item.getItemId()) {
			case 1:
				activity.resetList();
				// Id 1 passes 0 and id 4 passes 1, both with 20.
				GameRequest.sendGameAction(activity.listener, "", 0, 20);
				break;
			case 4:
				activity.resetList();
				GameRequest.sendGameAction(activity.listener, "", 1, 20);
				break;
		}
	}
}

/*
 * Reapplies the contact filter when a spinner item is picked, pairing that item's prefix with the
 * current search text.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.SpinnerListener;
import com.ixnevan.customviews.popup.SpinnerItem;

final class SearchTypeListener implements SpinnerListener {

	final ContactActivity activity;
	
	SearchTypeListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(SpinnerItem item) {
		// Ids 0 to 3 map to the all, online, offline and playing prefixes; any other id changes
		// nothing.
		switch (item.getItemId()) {
			case 0:
                // The text is trimmed first; for example, "  ab " filters as "ab".
                ContactActivity.applyFilter(activity, ContactActivity.filterPrefixAll, activity.searchField
						.getText().toString().trim());
				break;
			case 1:
                ContactActivity.applyFilter(activity, ContactActivity.filterPrefixOnline,
                        activity.searchField
						.getText().toString().trim());
				break;
			case 2:
                ContactActivity.applyFilter(activity, ContactActivity.filterPrefixOffline,
                        activity.searchField
						.getText().toString().trim());
				break;
			case 3:
                ContactActivity.applyFilter(activity, ContactActivity.filterPrefixPlaying, activity.searchField
						.getText().toString().trim());
				break;
			default:
				break;
		}
	}
}

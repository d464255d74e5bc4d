/*
 * Switches the transaction list's filter when a filter menu entry is picked, using the entry's
 * extra value as the index into LogActivity.filterTypes.
 */
package com.ixnevan.us.transaction;

import com.ixnevan.customviews.popup.OnItemSelectListener;
import com.ixnevan.customviews.popup.SpinnerItem;
import com.ixnevan.customviews.popup.SpinnerValueItem;

final class FilterSelectListener implements OnItemSelectListener {

	private final LogActivity activity;

	FilterSelectListener(LogActivity a) {
		activity = a;
	}

	@Override
	public final void onItemSelected(SpinnerItem item) {
		// Other SpinnerItem kinds are ignored, and an extra outside the range of filterTypes
		// throws.
		if (item instanceof SpinnerValueItem) {
			int filter = item.getExtra();
			activity.adapter.setFilter(activity.filterTypes[filter]);
		}
	}
}

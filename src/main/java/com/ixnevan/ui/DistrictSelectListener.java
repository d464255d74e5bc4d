/*
 * Spinner listener that loads results for the selected item's id through the activity's
 * loadResult.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.SpinnerListener;
import com.ixnevan.customviews.popup.SpinnerItem;

final class DistrictSelectListener implements SpinnerListener {
	final LocationDenyActivity	activity;

	DistrictSelectListener(final LocationDenyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(final SpinnerItem item) {
		activity.loadResult(item.getItemId());
	}
}

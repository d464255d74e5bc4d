/*
 * Mirrors a selection onto the activity's goldSpinner, using the chosen item's extra value as the
 * position to select there.
 */
package com.ixnevan.vip;

import com.ixnevan.customviews.SpinnerListener;
import com.ixnevan.customviews.popup.SpinnerItem;

final class CashOutAmountSelectListener implements SpinnerListener {

	final VipCashOutActivity activity;

	CashOutAmountSelectListener(VipCashOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(SpinnerItem item) {
		int currentIndex = item.getExtra();

		activity.goldSpinner.setSelectedPosition(currentIndex);
		
	}

}

/*
 * Copies the chosen item's extra value into the activity's denominationSpinner as its selected
 * position, so that spinner follows the channel choice.
 */
package com.ixnevan.vip;

import com.ixnevan.customviews.SpinnerListener;
import com.ixnevan.customviews.popup.SpinnerItem;

final class CashOutChannelSelectListener implements SpinnerListener {

	final VipCashOutActivity activity;

	CashOutChannelSelectListener(VipCashOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(SpinnerItem item) {
		int currentIndex = item.getExtra();

		activity.denominationSpinner.setSelectedPosition(currentIndex);
		
	}

}

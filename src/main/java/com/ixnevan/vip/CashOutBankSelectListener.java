/*
 * When a bank item is picked, the cash-out activity builds its network dialog from the item's
 * title, then the gold and denomination spinners go back to position 0.
 */
package com.ixnevan.vip;

import com.ixnevan.customviews.SpinnerListener;
import com.ixnevan.customviews.popup.SpinnerItem;
import com.ixnevan.customviews.popup.SpinnerValueItem;

final class CashOutBankSelectListener implements SpinnerListener {

	final VipCashOutActivity activity;

	CashOutBankSelectListener(VipCashOutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(SpinnerItem item) {
		// The cast requires every item delivered here to be a SpinnerValueItem; any other
		// SpinnerItem type throws ClassCastException.
		activity.createNetworkDialog(((SpinnerValueItem)item).getTitle());
		// reset spinners

		activity.goldSpinner.setSelectedPosition(0);
		activity.denominationSpinner.setSelectedPosition(0);
		
	}

}

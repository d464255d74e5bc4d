/*
 * Passes the id of the item picked in the result header's spinner to showResultAt, which uses it
 * as an index into the loaded results list.
 */
package com.ixnevan.games.lottery;

import com.ixnevan.customviews.SpinnerListener;
import com.ixnevan.customviews.popup.SpinnerItem;

final class ResultHeaderListener implements SpinnerListener {

	final LotteryMainActivity activity;
	
	ResultHeaderListener(final LotteryMainActivity mainActivity){
		
		activity = mainActivity;
	}
	
	@Override
	public final void onItemSelected(final SpinnerItem item) {

		activity.showResultAt(item.getItemId());
	}
}

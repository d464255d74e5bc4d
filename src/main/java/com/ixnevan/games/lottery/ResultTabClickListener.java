/*
 * Switches the lottery main screen to mode 4, the results page, through
 * LotteryMainActivity.switchPageMode; nothing happens if that page is already showing.
 */
package com.ixnevan.games.lottery;

import android.view.View;

final class ResultTabClickListener implements View.OnClickListener {

	final LotteryMainActivity activity;
	
	ResultTabClickListener(final LotteryMainActivity mainActivity){
		
		activity = mainActivity;
	}
	
	@Override
	public final void onClick(final View view) {

		LotteryMainActivity.switchPageMode(activity, 4);
	}
}

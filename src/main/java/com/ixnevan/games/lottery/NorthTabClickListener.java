/*
 * Selects area 1 on the lottery main screen through LotteryMainActivity.selectArea whenever the
 * north tab view is clicked.
 */
package com.ixnevan.games.lottery;

import android.view.View;

final class NorthTabClickListener implements View.OnClickListener {

	final LotteryMainActivity activity;
	
	NorthTabClickListener(final LotteryMainActivity mainActivity){
		
		activity = mainActivity;
	}
	
	@Override
	public final void onClick(final View view) {

		LotteryMainActivity.selectArea(activity, 1);
	}
}

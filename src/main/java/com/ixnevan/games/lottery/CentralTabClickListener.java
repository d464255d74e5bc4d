/*
 * Selects area 2 through LotteryMainActivity.selectArea; clicking again while the grid is shown
 * can open the district dialog instead.
 */
package com.ixnevan.games.lottery;

import android.view.View;

final class CentralTabClickListener implements View.OnClickListener {

	final LotteryMainActivity activity;
	
	CentralTabClickListener(final LotteryMainActivity mainActivity){
		
		activity = mainActivity;
	}
	
	@Override
	public final void onClick(final View view) {

		LotteryMainActivity.selectArea(activity, 2);
	}
}

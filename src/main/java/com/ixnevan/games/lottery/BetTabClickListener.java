/*
 * Switches the lottery main screen into mode 8, the betting grid, through
 * LotteryMainActivity.switchPageMode on any click.
 */
package com.ixnevan.games.lottery;

import android.view.View;

final class BetTabClickListener implements View.OnClickListener {

	final LotteryMainActivity activity;
	
	BetTabClickListener(final LotteryMainActivity mainActivity){
		
		activity = mainActivity;
	}
	
	@Override
	public final void onClick(final View view) {

		LotteryMainActivity.switchPageMode(activity, 8);
	}
}

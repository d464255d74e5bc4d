/*
 * Click handler that starts LotteryStatisticActivity through the application context of the
 * activity it holds.
 */
package com.ixnevan.games.lottery;

import android.content.Intent;
import android.view.View;

/**
 * The statistics button of the lottery screen: opens the transaction list.
 */
final class StatisticClickListener implements View.OnClickListener {
	final LotteryMainActivity activity;

	StatisticClickListener(final LotteryMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		this.activity.startActivity(new Intent(this.activity.getApplicationContext(), LotteryStatisticActivity.class));
	}
}

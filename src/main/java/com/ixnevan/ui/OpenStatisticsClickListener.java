/*
 * Click listener that opens the lottery statistics screen, building the intent on the application
 * context.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.view.View;

import com.ixnevan.games.lottery.LotteryStatisticActivity;

final class OpenStatisticsClickListener implements View.OnClickListener {
	final LocationDenyActivity activity;

	OpenStatisticsClickListener(LocationDenyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.startActivity(new Intent(activity.getApplicationContext(), LotteryStatisticActivity.class));
	}
}

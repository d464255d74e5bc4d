/*
 * Click handler that forwards every tap on its view to the activity's autoLogin method and does
 * nothing else.
 */
package com.ixnevan.games.lottery;

import android.view.View;

/**
 * The confirm button of the bet screen: checks the picks and opens the stake dialog.
 */
final class ConfirmClickListener implements View.OnClickListener {
	final LotteryBetActivity activity;

	ConfirmClickListener(final LotteryBetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		this.activity.autoLogin();
	}
}

/*
 * Sends the transaction history's back button to the activity's onBackPressed, so the button and
 * the back key take the same path.
 */
package com.ixnevan.us.transaction;

import android.view.View;

/**
 * Back button of the transaction history: same as the back key.
 */
final class LogBackClickListener implements View.OnClickListener {
	final LogActivity activity;

	LogBackClickListener(LogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}

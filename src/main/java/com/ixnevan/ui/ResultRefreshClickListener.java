/*
 * Refresh button that reloads the current period through loadPeriod, using the current time as the
 * timestamp.
 */
package com.ixnevan.ui;

import android.view.View;

final class ResultRefreshClickListener implements View.OnClickListener {
	final LocationDenyActivity activity;

	ResultRefreshClickListener(final LocationDenyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.loadPeriod(activity.period, System.currentTimeMillis());
	}
}

/*
 * Tab listener that switches the results activity to view mode 8 through setViewMode.
 */
package com.ixnevan.ui;

import android.view.View;

final class ResultTabClickListenerAlt implements View.OnClickListener {
	final LocationDenyActivity	activity;

	ResultTabClickListenerAlt(final LocationDenyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LocationDenyActivity.setViewMode(activity, 8);
	}
}

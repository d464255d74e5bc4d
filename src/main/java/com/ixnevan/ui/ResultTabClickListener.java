/*
 * Tab listener that switches the results activity to view mode 4 through setViewMode.
 */
package com.ixnevan.ui;

import android.view.View;

final class ResultTabClickListener implements View.OnClickListener {
	final LocationDenyActivity	activity;

	ResultTabClickListener(final LocationDenyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LocationDenyActivity.setViewMode(activity, 4);
	}
}

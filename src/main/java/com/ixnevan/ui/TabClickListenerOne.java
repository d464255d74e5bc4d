/*
 * Tab listener that selects period 1 on the results activity through selectPeriod.
 */
package com.ixnevan.ui;

import android.view.View;

final class TabClickListenerOne implements View.OnClickListener {
	final LocationDenyActivity	activity;

	TabClickListenerOne(final LocationDenyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LocationDenyActivity.selectPeriod(activity, 1);
	}
}

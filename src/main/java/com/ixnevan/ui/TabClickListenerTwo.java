/*
 * Tab listener that selects period 2 on the results activity through selectPeriod.
 */
package com.ixnevan.ui;

import android.view.View;

final class TabClickListenerTwo implements View.OnClickListener {
	final LocationDenyActivity	activity;

	TabClickListenerTwo(final LocationDenyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LocationDenyActivity.selectPeriod(activity, 2);
	}
}

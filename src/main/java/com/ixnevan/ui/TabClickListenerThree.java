/*
 * Tab listener that selects period 3 on the results activity through selectPeriod.
 */
package com.ixnevan.ui;

import android.view.View;

final class TabClickListenerThree implements View.OnClickListener {
	final LocationDenyActivity	activity;

	TabClickListenerThree(final LocationDenyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LocationDenyActivity.selectPeriod(activity, 3);
	}
}

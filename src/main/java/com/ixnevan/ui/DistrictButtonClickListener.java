/*
 * Click listener for one district button. It stores that button's district id in the activity's
 * state, posts the area's result set to the activity, and then closes the shared dialog.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.view.View;

final class DistrictButtonClickListener implements View.OnClickListener {
	final DistrictDialogRunnable districtDialogRunnable;
	final int districtIndex;
	final Dialog dialog;

	DistrictButtonClickListener(DistrictDialogRunnable districtDialogRunnable, int districtIndex, Dialog dialog) {
		this.districtDialogRunnable = districtDialogRunnable;
		this.districtIndex = districtIndex;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		districtDialogRunnable.activity.state = districtIndex;
		districtDialogRunnable.activity.postResultSet(districtDialogRunnable.result);
		dialog.dismiss();
	}
}

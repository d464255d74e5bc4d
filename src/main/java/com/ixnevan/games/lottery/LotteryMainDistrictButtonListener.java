/*
 * Handles a tap on a district button in LotteryMainDistrictDialog. It stores the chosen district
 * id on the activity, shows the district list for that area, and then dismisses the dialog that
 * was passed in.
 */
package com.ixnevan.games.lottery;

import android.app.Dialog;
import android.view.View;

final class LotteryMainDistrictButtonListener implements View.OnClickListener {
	final LotteryMainDistrictDialog parent;
	final int districtId;
	final Dialog dialog;
	
	LotteryMainDistrictButtonListener(final LotteryMainDistrictDialog parent, final int districtId, final Dialog dialog) {
		this.parent = parent;
		this.districtId = districtId;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(final View view) {
		// The id is set first, so it is already in place when showDistrictList runs.
		this.parent.activity.selectedDistrict = districtId;
		this.parent.activity.showDistrictList(this.parent.selection);
		this.dialog.dismiss();
	}
}

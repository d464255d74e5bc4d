/*
 * On each click, asks the activity for its help dialog through showHelpDialog and shows it.
 */
package com.ixnevan.vip;

import android.view.View;

final class TransferHelpClickListener implements View.OnClickListener {

	final VipTransferType activity;

	TransferHelpClickListener(VipTransferType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showHelpDialog().show();
	}

}

/*
 * Forwards a click on the PIN confirm button to the activity's static submitPin with the stored
 * activity.
 */
package com.ixnevan.vip;

import android.view.View;

final class PinConfirmClickListener implements View.OnClickListener {

	final VipPinConfirmActivity activity;

	PinConfirmClickListener(VipPinConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		VipPinConfirmActivity.submitPin(activity);
	}

}

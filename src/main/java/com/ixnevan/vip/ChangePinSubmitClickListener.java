/*
 * Forwards a click on the change-PIN submit button to the activity's static submitChangePin,
 * passing the stored activity.
 */
package com.ixnevan.vip;

import android.view.View;

final class ChangePinSubmitClickListener implements View.OnClickListener {

	final VipChangePinActivity activity;

	ChangePinSubmitClickListener(VipChangePinActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		VipChangePinActivity.submitChangePin(activity);
	}

}

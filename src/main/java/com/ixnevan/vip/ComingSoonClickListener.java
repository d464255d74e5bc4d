/*
 * Click handler on the PIN-confirm screen that only shows a toast with the general coming-soon
 * string, read from the activity's resources.
 */
package com.ixnevan.vip;

import android.view.View;

import com.dewakartu.indo.R;

final class ComingSoonClickListener implements View.OnClickListener {

	final VipPinConfirmActivity activity;

	ComingSoonClickListener(VipPinConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showToast(activity.getString(R.string.general_coming_soon));
	}

}

/*
 * Click handler on the transfer-type screen that only shows a short toast with the coming-soon
 * string, built from the application context.
 */
package com.ixnevan.vip;

import android.view.View;
import android.widget.Toast;

import com.dewakartu.indo.R;

final class TransferComingSoonListener implements View.OnClickListener {

	final VipTransferType activity;

	TransferComingSoonListener(VipTransferType activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Toast.makeText(activity.getApplicationContext(), R.string.general_coming_soon, Toast.LENGTH_SHORT).show();
	}

}

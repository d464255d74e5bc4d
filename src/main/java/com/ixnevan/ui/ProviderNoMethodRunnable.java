/*
 * Shows the message view with the no-method string and leaves the progress bar and loading state
 * unchanged.
 */
package com.ixnevan.ui;

import android.view.View;

import com.dewakartu.indo.R;

final class ProviderNoMethodRunnable implements Runnable {
	final BuyChipSelectCardProviderActivity activity;

	ProviderNoMethodRunnable(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.messageView.setVisibility(View.VISIBLE);
		activity.messageView.setText(activity.getString(R.string.buychip_no_method));
	}
}

/*
 * Ends the amount-loading state: hides the progress bar, then shows the load-error text if the
 * response has an "error" key, or hides the message view otherwise.
 */
package com.ixnevan.ui;

import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.net.callback.ObjectPacket;

final class AmountLoadStatusUpdater implements Runnable {
	final ObjectPacket response;
	final BuyChipSelectAmountActivity activity;

	AmountLoadStatusUpdater(BuyChipSelectAmountActivity activity, ObjectPacket response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public final void run() {
		activity.progressBar.setVisibility(View.GONE);
		// Only whether the key is present counts; its value is never read.
		if (response.has("error")) {
			activity.messageView.setVisibility(View.VISIBLE);
			activity.messageView.setText(activity.getString(R.string.buychip_loaderror));
		} else {
			activity.messageView.setVisibility(View.GONE);
		}
	}
}

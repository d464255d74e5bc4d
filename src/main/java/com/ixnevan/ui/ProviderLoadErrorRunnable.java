/*
 * Shows the message view with the load-error string, and leaves the progress bar and loading state
 * untouched, unlike the result runnables.
 */
package com.ixnevan.ui;

import android.view.View;

import com.dewakartu.indo.R;

final class ProviderLoadErrorRunnable implements Runnable {
	final BuyChipSelectCardProviderActivity activity;

	ProviderLoadErrorRunnable(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.messageView.setVisibility(View.VISIBLE);
		activity.messageView.setText(activity.getString(R.string.buychip_loaderror));
	}
}

/*
 * Resets the provider activity's loading state and hides its progress bar, leaving the message
 * view unchanged.
 */
package com.ixnevan.ui;

import android.view.View;

final class ProviderHideLoadingRunnable implements Runnable {
	final BuyChipSelectCardProviderActivity activity;

	ProviderHideLoadingRunnable(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.resetLoadingState();
		activity.progressBar.setVisibility(View.GONE);
	}
}

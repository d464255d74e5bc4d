/*
 * When run, hides the provider activity's message view and leaves the progress bar and loading
 * state as they are.
 */
package com.ixnevan.ui;

import android.view.View;

final class ProviderHideErrorRunnable implements Runnable {
	final BuyChipSelectCardProviderActivity activity;

	ProviderHideErrorRunnable(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.messageView.setVisibility(View.GONE);
	}
}

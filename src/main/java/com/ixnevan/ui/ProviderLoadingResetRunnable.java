/*
 * When run, it only resets the provider activity's loading state and touches no views directly.
 */
package com.ixnevan.ui;

final class ProviderLoadingResetRunnable implements Runnable {
	final BuyChipSelectCardProviderActivity activity;

	ProviderLoadingResetRunnable(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.resetLoadingState();
	}
}

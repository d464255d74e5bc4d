/*
 * When run, sends the provider activity back to the login home through gotoLoginHome.
 */
package com.ixnevan.ui;

final class ProviderRefreshRunnable implements Runnable {
	final BuyChipSelectCardProviderActivity activity;

	ProviderRefreshRunnable(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.gotoLoginHome();
	}
}

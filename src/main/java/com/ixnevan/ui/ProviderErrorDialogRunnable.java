/*
 * When run, shows an info dialog with the given error text, and skips it if the provider activity
 * is already finishing.
 */
package com.ixnevan.ui;

final class ProviderErrorDialogRunnable implements Runnable {
	final String errorMessage;
	final BuyChipSelectCardProviderActivity activity;

	ProviderErrorDialogRunnable(BuyChipSelectCardProviderActivity activity, String errorMessage) {
		this.activity = activity;
		this.errorMessage = errorMessage;
	}

	@Override
	public final void run() {
		if (!activity.isFinishing())
			activity.createInfoDialog(errorMessage).show();
	}
}

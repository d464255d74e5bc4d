/*
 * Rebuilds the amount pages from a given list and then attaches the pager listeners, as one task
 * that can be posted to the UI thread.
 */
package com.ixnevan.ui;

import java.util.ArrayList;

final class AmountListUpdater implements Runnable {
	final ArrayList list;
	final BuyChipSelectAmountActivity activity;

	AmountListUpdater(BuyChipSelectAmountActivity activity, ArrayList list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public final void run() {
		activity.setupAmountPages(list);
		activity.setupPagerListeners();
	}
}

/*
 * Builds the provider pager from a list and then ends the list load, as one task for the UI
 * thread.
 */
package com.ixnevan.ui;

import java.util.ArrayList;

final class ProviderListLoadedRunnable implements Runnable {
	final ArrayList list;
	final BuyChipSelectCardProviderActivity activity;

	ProviderListLoadedRunnable(BuyChipSelectCardProviderActivity activity, ArrayList list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public final void run() {
		activity.setupPager(list);
		activity.finishListLoad();
	}
}

/*
 * Applies a provider list to the activity and then ends the list load, in that order, as one UI
 * task.
 */
package com.ixnevan.ui;

import java.util.ArrayList;

final class ProviderListAppliedRunnable implements Runnable {
	final ArrayList list;
	final BuyChipSelectCardProviderActivity activity;

	ProviderListAppliedRunnable(BuyChipSelectCardProviderActivity activity, ArrayList list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public final void run() {
		activity.applyProviderList(list);
		activity.finishListLoad();
	}
}

/*
 * View click listener whose only action is calling restoreCachedOtt on the provider activity.
 */
package com.ixnevan.ui;

import android.view.View;

final class ProviderClickListener implements View.OnClickListener {
	final BuyChipSelectCardProviderActivity activity;

	ProviderClickListener(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.restoreCachedOtt();
	}
}

/*
 * When run, shows the general "coming soon" string as a long toast built from the provider
 * activity's application context.
 */
package com.ixnevan.ui;

import android.widget.Toast;

import com.dewakartu.indo.R;

final class ProviderComingSoonLongToast implements Runnable {
	final BuyChipSelectCardProviderActivity activity;

	ProviderComingSoonLongToast(BuyChipSelectCardProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Toast.makeText(activity.getApplicationContext(),
				activity.getString(R.string.general_coming_soon), Toast.LENGTH_LONG).show();
	}
}

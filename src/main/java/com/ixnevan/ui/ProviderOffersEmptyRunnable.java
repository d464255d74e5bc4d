/*
 * Posted when an offers reply has an empty package list: shows the message view with the no-method
 * string.
 */
package com.ixnevan.ui;

import android.view.View;

import com.dewakartu.indo.R;

final class ProviderOffersEmptyRunnable implements Runnable {
	final ProviderOffersResponseListener parent;

	ProviderOffersEmptyRunnable(ProviderOffersResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.activity.messageView.setVisibility(View.VISIBLE);
		parent.activity.messageView.setText(parent.activity.getString(R.string.buychip_no_method));
	}
}

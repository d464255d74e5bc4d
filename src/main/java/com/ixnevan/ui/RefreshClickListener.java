/*
 * Refresh button that asks the contact activity's filter spinner to refresh itself.
 */
package com.ixnevan.ui;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

	final ContactActivity activity;
	
	RefreshClickListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.filterSpinner.refresh();
	}
}

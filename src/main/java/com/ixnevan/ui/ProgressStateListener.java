/*
 * Forwards a selection index to ProgressStateUpdater by posting it to the contact activity's
 * handler, so the view changes run there.
 */
package com.ixnevan.ui;

import com.ixnevan.ui.adapters.SelectionListener;

final class ProgressStateListener implements SelectionListener {

	final ContactActivity activity;
	
	ProgressStateListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSelected(int index) {
		activity.handler.post(new ProgressStateUpdater(this, index));
	}
}

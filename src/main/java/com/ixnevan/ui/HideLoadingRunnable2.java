/*
 * Hides the contact activity's loading view; ContactListCallback2 posts it to the handler after a
 * timeout.
 */
package com.ixnevan.ui;

import android.view.View;

final class HideLoadingRunnable2 implements Runnable {

	final ContactListCallback2 parent;
	
	HideLoadingRunnable2(ContactListCallback2 parent) {
		this.parent = parent;
	}
	
	public final void run() {
		parent.activity.loadingView.setVisibility(View.GONE);
	}
}

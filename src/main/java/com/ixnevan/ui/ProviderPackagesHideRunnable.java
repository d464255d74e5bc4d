/*
 * Posted on a package-list timeout: resets the loading state and hides both the progress bar and
 * the message view.
 */
package com.ixnevan.ui;

import android.view.View;

final class ProviderPackagesHideRunnable implements Runnable {
	final ProviderPackagesResponseListener parent;

	ProviderPackagesHideRunnable(ProviderPackagesResponseListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.activity.resetLoadingState();
		parent.activity.progressBar.setVisibility(View.GONE);
		parent.activity.messageView.setVisibility(View.GONE);
	}
}

/*
 * Shows the folder's page indicator after the open animation, but only if the folder is not
 * closing and has more than one page.
 */
package com.ixnevan.customviews.v2;

import android.view.View;

final class FolderShowRunnable implements Runnable {
	final FolderAnimationListener listener;
	
	FolderShowRunnable(FolderAnimationListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (!listener.folder.closing && listener.folder.pager.getAdapter().getCount() > 1) {
			listener.folder.indicator.setVisibility(View.VISIBLE);
		}
	}
}

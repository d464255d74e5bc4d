/*
 * Click handler that moves the folder's pager forward one page unless it is already on the last
 * page.
 */
package com.ixnevan.customviews.v2;

import android.view.View;

final class FolderNextListener implements View.OnClickListener {
	final PopupFolder folder;
	
	FolderNextListener(PopupFolder folder) {
		this.folder = folder;
	}
	
	@Override
	public void onClick(View view) {
		if (folder.pager.getCurrentItem() < folder.pager.getAdapter().getCount() - 1) {
			folder.pager.setCurrentItem(folder.pager.getCurrentItem() + 1);
		}
	}
}

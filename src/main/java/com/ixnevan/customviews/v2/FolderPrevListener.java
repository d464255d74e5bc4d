/*
 * Click handler that moves the folder's pager back one page unless it is on the first page.
 */
package com.ixnevan.customviews.v2;

import android.view.View;

final class FolderPrevListener implements View.OnClickListener {
	final PopupFolder folder;
	
	FolderPrevListener(PopupFolder folder) {
		this.folder = folder;
	}
	
	@Override
	public void onClick(View view) {
		if (folder.pager.getCurrentItem() > 0) {
			folder.pager.setCurrentItem(folder.pager.getCurrentItem() - 1);
		}
	}
}

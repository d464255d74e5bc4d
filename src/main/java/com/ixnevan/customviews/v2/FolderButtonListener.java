/*
 * Click handler that hides its PopupFolder, whichever view was clicked.
 */
package com.ixnevan.customviews.v2;

import android.view.View;

final class FolderButtonListener implements View.OnClickListener {
	final PopupFolder folder;

	FolderButtonListener(PopupFolder folder) {
		this.folder = folder;
	}
	
	@Override
	public void onClick(View view) {
		folder.hide();
	}
}

/*
 * Click listener tied to a PopupFolder whose onClick does nothing.
 */
package com.ixnevan.customviews.v2;

import android.view.View;

final class FolderEmptyClickListener implements View.OnClickListener {
	final PopupFolder folder;

	FolderEmptyClickListener(PopupFolder folder) {
		this.folder = folder;
	}
	
	@Override
	public void onClick(View view) {
		
	}
}

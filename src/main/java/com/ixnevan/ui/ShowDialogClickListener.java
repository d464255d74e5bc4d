/*
 * Click handler that builds the import confirmation dialog with the activity's static factory and
 * shows it straight away.
 */
package com.ixnevan.ui;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {
	
	final FriendListActivity activity;
	
	ShowDialogClickListener(FriendListActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onClick(View v) {
		FriendListActivity.createImportConfirmDialog(activity).show();
		
	}
	
}

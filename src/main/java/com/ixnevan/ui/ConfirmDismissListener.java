/*
 * Dialog button handler that starts the friend list activity's contact import and only then
 * dismisses the dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ConfirmDismissListener implements DialogInterface.OnClickListener {
	
	final FriendListActivity activity;
	
	ConfirmDismissListener(FriendListActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int i) {
		activity.importContacts();
		dialog.dismiss();
	}
	
}

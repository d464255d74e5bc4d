/*
 * Dialog button handler for the friend list screen whose only effect on a click is to dismiss that
 * dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DismissDialogListener3 implements DialogInterface.OnClickListener {
	
	final FriendListActivity activity;
	
	DismissDialogListener3(FriendListActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}

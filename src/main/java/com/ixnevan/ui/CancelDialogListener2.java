/*
 * Dialog button handler for the friend list screen whose only effect on a click is to dismiss that
 * dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class CancelDialogListener2 implements DialogInterface.OnClickListener {
	
	final FriendListActivity activity;
	
	CancelDialogListener2(FriendListActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}

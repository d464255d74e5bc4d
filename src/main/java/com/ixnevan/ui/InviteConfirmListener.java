/*
 * Dialog button handler that holds the contact chosen for an invite. On click it has the activity
 * send the free-chip SMS to that contact, then dismisses the dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

import com.ixnevan.games.data.TextInfoRecord;

final class InviteConfirmListener implements DialogInterface.OnClickListener {
	
	final FriendListActivity activity;
	final TextInfoRecord target;
	
	InviteConfirmListener(FriendListActivity activityObj, TextInfoRecord freak) {
		this.activity = activityObj;
		this.target = freak;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.sendFreeChipSms(target);
		dialog.dismiss();
		
	}
	
}

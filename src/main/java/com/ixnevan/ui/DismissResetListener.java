/*
 * Home screen dialog button handler that dismisses the dialog and then clears helpDialog2, so the
 * activity no longer refers to the closed dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DismissResetListener implements DialogInterface.OnClickListener {
	
	final HomeActivity activity;
	
	DismissResetListener(HomeActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.helpDialog2 = null;
		
	}
}

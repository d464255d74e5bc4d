/*
 * OK button handler for the error dialog that TableJoinListener shows when joining a table after
 * login fails; it closes the screen the login started from.
 */
package com.ixnevan.us.login;

import android.content.DialogInterface;

/**
 * Handles OK button on error dialog, that closes this table join listener's owner login activity.
 */
final class DismissClickListener implements DialogInterface.OnClickListener {
	
	final TableJoinListener	parent;
	
	
	
	/**
	 * Creates new dismiss click listener
	 * @param parent_ - parent table join listener instance
	 */
	DismissClickListener(TableJoinListener parent_) {
		parent = parent_;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// Goes through the table listener to its LoginListener to reach the activity. It finishes
		// that activity before dismissing the dialog.
		parent.parent.activity.finish();
		dialog.dismiss();
	}
}

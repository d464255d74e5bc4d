/*
 * Close-button handler for the failed-login dialog raised by ErrorDialogRunnable. It dismisses the
 * dialog. If the login was not made from LoginActivity itself, it restarts LoginActivity in a
 * fresh task and drops the LoginListener's activity reference.
 */
package com.ixnevan.us.login;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixnevan.ui.LoginActivity;

/**
 * Handles click on close button on error dialog.
 */
final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
	
	/** Runnable that displayed the dialog */
	final ErrorDialogRunnable	parent;
	
	
	/**
	 * Creates new click listener.
	 * @param parent_ - parent runnable, that displays the dialog.
	 */
	ErrorDialogClickListener(ErrorDialogRunnable parent_) {
		parent = parent_;
	}
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		
		// On LoginActivity the dialog simply closes and the user stays on the form.
		if(!(parent.parent.activity instanceof LoginActivity)) {
			Intent intent = new Intent(parent.parent.activity.getApplicationContext(), LoginActivity.class);
			// CLEAR_TASK together with NEW_TASK starts LoginActivity as the root of a new task,
			// removing the screens left behind. NEW_TASK_KEY tells it it was opened this way.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra(LoginActivity.NEW_TASK_KEY, true);
			parent.parent.activity.startActivity(intent);
			// Nulls the shared LoginListener's activity, so later callbacks on that listener no
			// longer reach the replaced screen.
			parent.parent.activity = null;
		}
	}
	
}

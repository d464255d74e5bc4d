/*
 * Shows a message in a close-button dialog over the profile panel's activity. It is built for
 * UserInfoCallback, whose panel supplies the activity, the button label and the
 * DialogDismissListener.
 */
package com.ixnevan.us.profile;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;

/**
 * Runnable used to display message dialog
 */
final class ShowDialogRunnable implements Runnable {
	
	/** Parent user info callback */
	final UserInfoCallback	dialogOwner;
	
	/** Message to be displayed */
	final String			message;
	
	
	/**
	 * Creates new runnable used for dialog display
	 * @param dialogOwner_ - parent user info callback
	 * @param message_ - message to be displayed
	 */
	ShowDialogRunnable(UserInfoCallback dialogOwner_, String message_) {
		dialogOwner = dialogOwner_;
		message = message_;
	}
	
	
	@Override
	public void run() {
		// Uses the panel's activity rather than the panel's application context, which a dialog
		// needs. The panel must be attached before this runs.
		final CustomDialogBuilder builder = new CustomDialogBuilder(dialogOwner.panel.activity);
		builder.setMessage(message);
		builder.setNeutralButton(dialogOwner.panel.getResources().getString(R.string.general_close), new DialogDismissListener(dialogOwner.panel));
		// Creates and shows the dialog at once, so the runnable must be executed on the UI thread.
		builder.createLinearDialog().show();
	}
}

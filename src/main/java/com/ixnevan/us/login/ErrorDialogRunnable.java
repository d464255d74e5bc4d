/*
 * Shows the login error message in a dialog with a close button, after hiding the loading
 * indicator. LoginListener posts it to the UI thread on timeout or failure. Its close button is
 * handled by ErrorDialogClickListener, which reads this runnable's parent.
 */
package com.ixnevan.us.login;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;

/**
 * Displays failed login dialog.
 */
final class ErrorDialogRunnable implements Runnable {
	
	/** This listener's message */
	final String		message;
	
	/** This listener's owner login listener */
	final LoginListener	parent;
	
	
	/**
	 * Creates new displayer for error message.
	 * @param parent_ - parent login listener instance
	 * @param message_ - error message to be displayed
	 */
	ErrorDialogRunnable(LoginListener parent_, String message_) {
		parent = parent_;
		message = message_;
		
	}
	
	
	/**
	 * Touches views and builds a dialog, so it must run on the UI thread; LoginListener.onTimeout
	 * posts it with runOnUiThread.
	 */
	@Override
	public void run() {
		// Hide loading
		parent.activity.setLoadingVisible(false);
		CustomDialogBuilder builder = new CustomDialogBuilder(parent.activity);
		builder.setMessage(message);
		builder.setNeutralButton(parent.getResString(R.string.general_close), new ErrorDialogClickListener(this));
		builder.createLinearDialog().show();
	}
}

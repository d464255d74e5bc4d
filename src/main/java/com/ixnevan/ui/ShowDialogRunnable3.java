/*
 * Creates a WebDialog with the given message, sized to the default display's width and height. The
 * dialog is stored as the activity's reconnectDialog and then shown.
 */
package com.ixnevan.ui;

import android.view.Display;

final class ShowDialogRunnable3 implements Runnable {
	
	final BaseActivity activity;
	final String message;
	
	ShowDialogRunnable3(BaseActivity activityObj, String msg) {
		this.activity = activityObj;
		this.message = msg;
	}
	
	@Override
	public final void run() {
		Display display = activity.getWindowManager().getDefaultDisplay();
		activity.reconnectDialog = new WebDialog(activity, message, display.getWidth(), display.getHeight());
		activity.reconnectDialog.show();
		
	}
	
}

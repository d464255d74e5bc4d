/*
 * Shows the given text as a short toast on the friend list activity, reached through the
 * callback's listener. It is run through the activity's handler.
 */
package com.ixnevan.ui;

import android.widget.Toast;

final class InviteToastRunnable implements Runnable {
	
	final InviteResultCallback callback;
	final String text;
	
	InviteToastRunnable(InviteResultCallback callbackObj, String disOnline) {
		this.callback = callbackObj;
		this.text = disOnline;
	}
	
	@Override
	public final void run() {
		Toast.makeText(callback.listener.activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}
	
}

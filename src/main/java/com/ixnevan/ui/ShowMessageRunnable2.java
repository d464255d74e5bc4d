/*
 * Builds a message dialog from the stored title, body, button text, type and extra, and shows it
 * with a countdown timer.
 */
package com.ixnevan.ui;

import android.app.Dialog;

final class ShowMessageRunnable2 implements Runnable {
	final BaseActivity activity;
	final String title;
	final String body;
	final String buttonText;
	final int type;
	final String extra;
	
	ShowMessageRunnable2(BaseActivity activityObj, String head, String desc, String butTxt, int flag, String extra) {
		this.activity = activityObj;
		this.title = head;
		this.body = desc;
		this.buttonText = butTxt;
		this.type = flag;
		this.extra = extra;
	}
	
	@Override
	public final void run() {
		// A finishing activity gets no dialog at all.
		if (activity.isFinishing())
			return;
		Dialog dialog = activity.createMessageDialog(title, body, buttonText, type, extra);
		// The dialog is created even when the activity is not resumed, but it is shown and timed
		// only when the activity is resumed.
		if (activity.isActivityResumed()) {
			dialog.show();
			new DialogCountdownTimer(this, dialog).start();
		}
	}
}

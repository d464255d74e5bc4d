/*
 * Dialog button handler that closes the dialog and opens the SMS composer with the number and text
 * given at construction. The user still sends the message.
 */
package com.ixnevan.activation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the SMS composer with the distributor's registration number and text filled in.
 */
final class ConfirmPayListener implements DialogInterface.OnClickListener {
	final String number;
	final String content;
	final Activity activity;

	ConfirmPayListener(String number, String content, Activity activity) {
		this.number = number;
		this.content = content;
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		// Dismissed first, so the dialog is gone even if launching the composer fails.
		dialog.dismiss();
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setType("vnd.android-dir/mms-sms");
			intent.putExtra("address", number);
			intent.putExtra("sms_body", content);
			activity.startActivity(intent);
		} catch (Exception e) {
			// For example, when no app handles the intent; the failure is printed and the click
			// ends without rethrowing.
			e.printStackTrace();
		}
	}
}

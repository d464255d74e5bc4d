package com.ixnevan.ui;

import android.content.Intent;
import android.content.IntentFilter;

import com.ixnevan.games.data.TextInfoRecord;

/**
 * Opens the SMS app for a contact and then waits for the delivery broadcast.
 */
final class SendSmsRunnable implements Runnable {
	
	final FriendListActivity activity;
	final TextInfoRecord target;
	
	SendSmsRunnable(FriendListActivity activityObj, TextInfoRecord contact) {
		this.activity = activityObj;
		this.target = contact;
	}
	
	@Override
	public final void run() {
		activity.smsFormat.replace("[CONTACT]", target.message).replace(
				"[USERNAME]",
				activity.app.getUserProfile().message);
		// Addresses the message to target.subtitle2; exit_on_sent asks the SMS app to return once
		// sent.
		Intent sms_intent = new Intent(Intent.ACTION_VIEW);
		sms_intent.setType("vnd.android-dir/mms-sms");
		sms_intent.putExtra("address", target.subtitle2);
		sms_intent.putExtra("sms_body", "test");
		sms_intent.putExtra("exit_on_sent", true);
		// Request code 1254 identifies this result when the activity gets it back.
		activity.startActivityForResult(sms_intent, 1254);
		// The delivery receiver is registered here; SmsDeliveryReceiver2 unregisters it on
		// success.
		activity.registerReceiver(activity.smsDeliveredReceiver, new IntentFilter("SMS_DELIVERED"));
	}
	
}

package com.ixnevan.ui;

import android.content.IntentFilter;
import android.telephony.SmsManager;

import com.ixnevan.games.data.TextInfoRecord;

/**
 * Sends the invitation SMS to a contact and then waits for the delivery broadcast.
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
		String body = activity.smsFormat.replace("[CONTACT]", target.message).replace(
				"[USERNAME]",
				activity.app.getUserProfile().message);
		// The delivery report comes back as SMS_DELIVERED (deliveredIntent) to the receiver
		// registered here; SmsDeliveryReceiver2 unregisters it on success.
		activity.registerReceiver(activity.smsDeliveredReceiver, new IntentFilter("SMS_DELIVERED"));
		SmsManager.getDefault().sendTextMessage(target.subtitle2, null, body, null, activity.deliveredIntent);
	}
	
}

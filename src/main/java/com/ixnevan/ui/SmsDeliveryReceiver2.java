/*
 * Receives the SMS delivery broadcast for an invite on the friend list screen. RESULT_OK shows the
 * delivered toast, sends a friend list query whose reply goes to SmsResultCallback, unregisters
 * the receiver and cancels any running countdown. Any other result shows the not-delivered toast
 * and hides the loader.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dewakartu.indo.R;
import com.ixnevan.net.request.FriendRequest;
import com.ixnevan.utils.Logger;

final class SmsDeliveryReceiver2 extends BroadcastReceiver {
	
	final FriendListActivity activity;
	
	SmsDeliveryReceiver2(FriendListActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onReceive(Context c, Intent i) {
		Logger.logCommon("onReceive: " + getResultCode() + " -1 0");
		switch (getResultCode()) {
			case Activity.RESULT_OK:
				String contactName = i.getStringExtra("SMS_NAME");
				String phoneNo = i.getStringExtra("SMS_PHONE_NO");
				Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.send_sms_receiver_delivered), Toast.LENGTH_LONG).show();
				Logger.logTagged("BaseActivityOutGame_DEV", "Sms received");
				FriendRequest.sendFriendListQuery(new SmsResultCallback(this), " ", " ");
				try {
					// unregisterReceiver throws when the receiver is not registered. The exception
					// is swallowed, so a second delivery broadcast does not crash here.
					activity.unregisterReceiver(activity.smsDeliveredReceiver);
				} catch (Exception e) {
					
				}
				if (activity.countDownTimer != null) {
					activity.countDownTimer.cancel();
					// The timer is cancelled first, and the static helper then clears the
					// activity's reference to it.
					FriendListActivity.clearCountDownTimer(activity);
				}
				break;
			default:
				Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.send_sms_receiver_not_delivered), Toast.LENGTH_LONG).show();
				Logger.logTagged("BaseActivityOutGame_DEV", "Sms not received");
				activity.setLoadingVisible(false);
				break;
		}
	}
}

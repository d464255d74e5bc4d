/*
 * Broadcast receiver for the delivery report of a payment SMS. It reads the broadcast's result
 * code and shows a long toast saying the message was delivered for RESULT_OK, or not delivered for
 * RESULT_CANCELED, and logs either outcome.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dewakartu.indo.R;
import com.ixnevan.utils.Logger;

final class SmsDeliveryReceiver extends BroadcastReceiver {
	final BuyChipSelectAmountActivity activity;

	SmsDeliveryReceiver(BuyChipSelectAmountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// getResultCode returns the broadcast's result code, not an intent extra; any code other
		// than the two below produces no toast and no log.
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.send_sms_receiver_delivered), Toast.LENGTH_LONG).show();
			Logger.logTagged("BaseActivityOutGame_DUYNT", "Sms received");
			break;
		case Activity.RESULT_CANCELED:
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.send_sms_receiver_not_delivered), Toast.LENGTH_LONG).show();
			Logger.logTagged("BaseActivityOutGame_DUYNT", "Sms not received");
			break;
		}
	}
}

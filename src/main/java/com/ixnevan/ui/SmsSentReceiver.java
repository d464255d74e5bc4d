/*
 * Broadcast receiver for the sent status of the payment SMS, keyed on the broadcast's result code.
 * On success it shows a short toast, sets RESULT_OK and closes BuyChipSelectAmountActivity. Each
 * of the four listed SmsManager errors shows a short toast and leaves the activity open. Any other
 * code shows nothing.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.dewakartu.indo.R;

final class SmsSentReceiver extends BroadcastReceiver {
	final BuyChipSelectAmountActivity activity;

	SmsSentReceiver(BuyChipSelectAmountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context localContext, Intent intent) {
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.send_sms_success), Toast.LENGTH_SHORT).show();
			// The result is set before finish so that the caller receives RESULT_OK.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			break;
		case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.send_sms_generic_failure), Toast.LENGTH_SHORT).show();
			break;
		case SmsManager.RESULT_ERROR_NULL_PDU:
			// This message and the radio-off one are fixed English text, not string resources.
			Toast.makeText(activity.getApplicationContext(), "Null PDU", Toast.LENGTH_SHORT).show();
			break;
		case SmsManager.RESULT_ERROR_RADIO_OFF:
			Toast.makeText(activity.getApplicationContext(), "Radio off", Toast.LENGTH_SHORT).show();
			break;
		case SmsManager.RESULT_ERROR_NO_SERVICE:
			Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.send_sms_no_service), Toast.LENGTH_SHORT).show();
			break;
		}
	}
}

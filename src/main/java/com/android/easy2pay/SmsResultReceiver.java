/*
 * Handles the sent-status broadcast for one payment SMS and reads the three ids back from the
 * intent extras. On RESULT_OK it adds 10 to the owner's progress and continues through onSmsSent.
 * Any other result code reports error 305 to the listener if one is set, dismisses the progress
 * dialog and shows the send-failed message.
 */
package com.android.easy2pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SmsResultReceiver extends BroadcastReceiver
{	final CancelCallback owner;
	
	SmsResultReceiver(CancelCallback mainActivity)
	{	owner = mainActivity;// constructor
	}

	@Override
	public final void onReceive(Context context, Intent intent)
	{	
		String ptxId = intent.getStringExtra("ptxId");
		String txId = intent.getStringExtra("txId");
		String userId = intent.getStringExtra("userId");
		switch(getResultCode())
		{	case Activity.RESULT_OK: 
				owner.progress += 10;
				owner.progressDialog.setProgress(owner.progress);
				owner.onSmsSent(ptxId, userId, txId);
				break;
			default: 
				if(owner.listener != null)
					owner.listener.onError(
						ptxId, userId, txId, 
						305, 
						"Can not send message because no sevice, null PDU, radio off or etc."
					);// Failed to send the payment message
				owner.progressDialog.dismiss(); 
                		CancelCallback.showMessage(owner, Messages.sendFailed[owner.langId]);
		}
		// Unregisters after either outcome, since SmsSender registers sentReceiver again for each
		// message.
		context.unregisterReceiver(owner.sentReceiver);
	}
}

/*
 * Sends one payment SMS to a short code and routes its sent status back to owner.sentReceiver. It
 * resets progress to 0, shows the progress dialog with the three ids and reports code 202 to any
 * listener. It then registers the receiver under a fresh action and sends with a pending broadcast
 * carrying the ids, which SmsResultReceiver reads back before unregistering.
 */
package com.android.easy2pay;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.util.Log;

import java.security.SecureRandom;

final class SmsSender implements Runnable
{	private static final SecureRandom RANDOM = new SecureRandom();
	final CancelCallback owner;
	private final String prefix;
	private final String shortCode;
	private final String userId;
	private final String content;
	private final String ptxId;
	private final String txId;
	
	SmsSender(CancelCallback mainActivity, String ptxdId, String userId, String txId, String prefix, String message, String shortCode)
	{	owner = mainActivity;// Constructor
	
		this.ptxId = ptxdId;
		this.userId = userId;
		this.txId = txId;
		this.prefix = prefix;
		this.content = message;
		this.shortCode = shortCode;
	}
	
	@Override
	public final void run()
	{	owner.progress = 0;// initial progress value
		owner.progressDialog.setHeading(ptxId);
		owner.progressDialog.setBody(userId);
		owner.progressDialog.setFooter(txId);
		owner.progressDialog.show();
		if(owner.listener != null) owner.listener.onResult(ptxId, userId, txId, 202, Messages.requestSent[owner.langId]);
		// Two random 64-bit values in hex make the action distinct for each send, so the filter is
		// unlikely to match another send's broadcast.
		String sentAction = "algorism.ad.ohm.SMS_SENT_ACTION." + Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
		owner.context.registerReceiver(owner.sentReceiver, new IntentFilter(sentAction));
		SmsManager s = SmsManager.getDefault();
		Intent broadcastIntent = new Intent(sentAction);
		// Limits delivery of the sent broadcast to this app's package.
		broadcastIntent.setPackage(owner.context.getPackageName());
		broadcastIntent.putExtra("ptxId", ptxId);
		broadcastIntent.putExtra("txId", txId);
		broadcastIntent.putExtra("userId", userId);
		PendingIntent pi = PendingIntent.getBroadcast(owner.context, 0, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// For example, prefix "P", messageCode "12" and content "abc" give "P12 abc".
		String msg = prefix+owner.messageCode+" "+content;
		Log.w("Easy2Pay", "Sending SMS: shortcode="+shortCode+", message="+msg);
		s.sendTextMessage(shortCode, null, msg, pi, null);
	}
}

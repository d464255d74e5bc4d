/*
 * Takes the "ok" array from the reply to the post-delivery friend list query and posts
 * SmsRewardRunnable with it to the activity's handler. Failures and timeouts do nothing.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class SmsResultCallback implements TransportCallback {
	
	final SmsDeliveryReceiver2 receiver;
	
	SmsResultCallback(SmsDeliveryReceiver2 receiverObj) {
		this.receiver = receiverObj;
	}
	
	@Override
	public final void onFailure(String errMsg, int errCode) {}
	
	@Override
	public final void onResult(ObjectPacket packet) throws JSONException {
		JSONArray JA = packet.getJsonArray("ok");
		receiver.activity.handler.post(new SmsRewardRunnable(this, JA));
	}
	
	@Override
	public final void onTimeout(String errMsg, int msgID) {}
	
}

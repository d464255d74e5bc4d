/*
 * Handles the reply to the game status sent by InviteListener. When the packet has "ok", the first
 * string of that array is toasted through the activity's handler. Timeouts show their message, and
 * failures are ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class InviteResultCallback implements TransportCallback {
	
	final InviteListener listener;
	
	InviteResultCallback(InviteListener listenerObj) {
		this.listener = listenerObj;
	}
	
	@Override
	public final void onFailure(String errMsg, int errCode) {}
	
	@Override
	public final void onResult(ObjectPacket packet) throws JSONException {
		if (packet.has("ok")) {
			JSONArray okArray = packet.getJsonArray("ok");
			// On an empty array getString(0) throws JSONException, which onResult passes on to its
			// caller.
			String msg = okArray.getString(0);
			listener.activity.handler.post(new InviteToastRunnable(this, msg));
		}
	}
	
	@Override
	public final void onTimeout(String errMsg, int msgID) {
		listener.activity.showMessage(errMsg, msgID);
	}
	
}

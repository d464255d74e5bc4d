/*
 * Handles the reply to the join request sent by ContactJoinRunnable. An "ok" array goes to
 * ContactJoinToast on the activity's handler, a timeout shows its message directly, and failures
 * are dropped.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class ContactJoinCallback implements TransportCallback {

	final ContactJoinRunnable parent;

    ContactJoinCallback(ContactJoinRunnable parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onResult(ObjectPacket packet) throws
            JSONException {
        // A reply without "ok" does nothing.
        if (packet.has("ok")) {
            final JSONArray array = packet.getJsonArray("ok");
            parent.parent.activity.handler.post(new ContactJoinToast(this, array));
        }
	}
	
	@Override
	public final void onFailure(String failMessage, int failCode) {

	}
	
	@Override
	public final void onTimeout(String failMessage, int failCode) {
		parent.parent.activity.showMessage(failMessage, failCode);
	}
}

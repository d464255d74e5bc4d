/*
 * Routes the server's answer to an invite report onto the invite activity's UI handler: a result
 * goes to InviteResultRunnable, a failure to InviteErrorRunnable and a timeout to
 * InviteFailureRunnable.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class FacebookRequestCallback implements TransportCallback {

	final FacebookInviteListener parent;
	
	FacebookRequestCallback(FacebookInviteListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onResult(ObjectPacket packet) throws JSONException {
		final JSONArray array = packet.getJsonArray("ok");
		parent.activity.uiHandler.post(new InviteResultRunnable(this, array));
	}
	
	@Override
	public final void onFailure(String failMessage, int failCode) {
		// The failure path and the timeout path both hide the loading overlay and show the message
		// in a network dialog, but in opposite orders.
		parent.activity.uiHandler.post(new InviteErrorRunnable(this, failMessage));
	}

	@Override
	public final void onTimeout(String failMessage, int failCode) {
		parent.activity.uiHandler.post(new InviteFailureRunnable(this, failMessage));
	}
}

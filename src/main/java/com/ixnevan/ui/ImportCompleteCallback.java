/*
 * Server reply handler for the Facebook friends upload. Any result, whatever its content, triggers
 * syncFacebookFriends on the friend list activity, while failures and timeouts do nothing.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class ImportCompleteCallback implements TransportCallback {
	
	final FacebookRequestCallback2 parent;
	
	ImportCompleteCallback(FacebookRequestCallback2 parentObj) {
		this.parent = parentObj;
	}
	
	@Override
	public final void onFailure(String errMsg, int errCode) {}
	
	@Override
	public final void onResult(ObjectPacket packet) {
		parent.activity.syncFacebookFriends();
	}
	
	@Override
	public final void onTimeout(String errMsg, int msgID) {}
	
}

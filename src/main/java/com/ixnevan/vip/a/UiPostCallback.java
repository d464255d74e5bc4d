/*
 * Keeps the user id for ApplyResultRunnable and moves the sign-in reply onto the UI thread with
 * runOnUiThread. Timeouts show a message, while failures are ignored and leave the loading
 * indicator as it was.
 */
package com.ixnevan.vip.a;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class UiPostCallback implements TransportCallback{
	final NetworkConnector owner;
	final String userId;

	UiPostCallback(NetworkConnector connector, String userId) {
		this.owner = connector;
		this.userId = userId;
	}

	@Override
	public final void onResult(ObjectPacket response) {
		this.owner.activity.runOnUiThread(new ApplyResultRunnable(this, response));
	}

	@Override
	public final void onFailure(String message, int errorCode) {

	}

	@Override
	public final void onTimeout(String message, int timeoutCode) {
		this.owner.activity.showMessage(message, timeoutCode);
	}
}

package com.ixnevan.vip.a;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

/**
 * Keeps the user id for the saved profile and applies the reply on the UI thread. Timeouts and
 * failures hide the loading indicator and show a message.
 */
final class ServerCallback implements TransportCallback {
	final ServerConnector owner;
	final String userId;

	ServerCallback(ServerConnector connector, String userId) {
		this.owner = connector;
		this.userId = userId;
	}

	@Override
	public final void onResult(ObjectPacket response) {
		this.owner.activity.runOnUiThread(new ServerResultRunnable(this, response));
	}

	@Override
	public final void onFailure(String message, int errorCode) {
		onTimeout(message, errorCode);
	}

	@Override
	public final void onTimeout(String message, int timeoutCode) {
		this.owner.activity.setLoadingVisible(false);
		this.owner.activity.showMessage(message, timeoutCode);
	}
}

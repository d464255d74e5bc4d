/*
 * Transport callback that relays a successful packet unchanged to the activity's login callback.
 * On timeout it shows the message with its code and posts an EmptyPostTask; failures are ignored.
 */
package com.ixnevan.games.songbai;

import org.json.JSONException;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

/**
 * Listener for forwarding message
 */
final class ForwardMessageListener implements TransportCallback {
	final RemiSeatEventListener host;


	ForwardMessageListener(final RemiSeatEventListener host) {
		super();
		this.host = host;
	}

	@Override
	public final void onResult(final ObjectPacket packet) throws JSONException {
		// Any JSONException from the login callback propagates to the transport caller.
		host.activity.loginCallback.onResult(packet);
	}

	@Override
	public final void onFailure(final String message, final int code) {
	}

	@Override
	public final void onTimeout(final String message, final int code) {
		host.activity.showMessage(message, code);
		host.activity.uiHandler.post(new EmptyPostTask(this));
	}
}

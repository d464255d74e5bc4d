/*
 * Callback whose three methods ignore their input; sendEmptyRequest registers one so that its
 * reply is matched and then dropped.
 */
package com.ixnevan.net;

import com.ixnevan.net.callback.ObjectPacket;

final class NoOpListener implements TransportCallback {
	final ServerTransport transport;
	NoOpListener(ServerTransport t){
		transport=t;
	}
	@Override
	public final void onResult(ObjectPacket packet) {
	}

	@Override
	public final void onFailure(String errorMessage, int errorCode) {
		
	}

	@Override
	public final void onTimeout(String errorMessage, int errorCode) {
		
	}
}

/*
 * TransportCallback whose three handlers are all empty; a request given this listener has its
 * reply, a timeout and a failure all ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class PokerEmptyListener implements TransportCallback {
	final PokerActivity activity;
	
	PokerEmptyListener(PokerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(ObjectPacket response) {
	}

	@Override
	public final void onTimeout(String service, int cmd) {
	}

	@Override
	public final void onFailure(String errMsg, int errCode) {
	}
}

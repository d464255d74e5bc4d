/*
 * Wraps a call to PokerActivity.processCenterCards with a given activity and packet, so the call
 * can be posted to a handler and run later.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.callback.ArrayPacket;

final class PokerEventTask implements Runnable {
	final PokerActivity activity;
	final ArrayPacket responseData;
	
	PokerEventTask(PokerActivity activity, ArrayPacket responseData) {
		this.activity = activity;
		this.responseData = responseData;
	}
	
	@Override
	public final void run() {
		PokerActivity.processCenterCards(activity, responseData);
	}
}

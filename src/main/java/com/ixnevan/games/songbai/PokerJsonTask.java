/*
 * Applies a packet to a PokerActivity through PokerActivity.applyMessagePayload; a JSONException
 * ends the run and nothing is logged.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.callback.ArrayPacket;

import org.json.JSONException;

final class PokerJsonTask implements Runnable {
	final PokerActivity activity;
	final ArrayPacket responseData;
	
	PokerJsonTask(PokerActivity activity, ArrayPacket responseData) {
		this.activity = activity;
		this.responseData = responseData;
	}
	
	@Override
	public final void run() {
		try {
			PokerActivity.applyMessagePayload(activity, responseData);
		} catch (JSONException ex) {
		}
	}
}

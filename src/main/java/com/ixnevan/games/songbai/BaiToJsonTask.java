/*
 * Runnable that puts the action controls of a BaiToActivity into state 104, then restores seat
 * cards from the JSON array at index 1 of a server packet and logs a JSONException.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class BaiToJsonTask implements Runnable {
	final BaiToActivity activity;
	final ArrayPacket responseData;
	
	BaiToJsonTask(BaiToActivity activity, ArrayPacket responseData) {
		this.activity = activity;
		this.responseData = responseData;
	}

	@Override
	public final void run() {
		activity.actionControls.applyState(104);
		try {
			activity.restoreSeatCards(responseData
					.getJsonArray(1));
		} catch (JSONException e) {
			Logger.logError(getClass().getName(), "Error@394:" + e.getMessage(), e);
		}
	}
}

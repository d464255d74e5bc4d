/*
 * Passes the "ok" array of a reply to the activity's showHistory; failures and timeouts are
 * ignored.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.net.BaseCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class SongBacBetCallback extends BaseCallback {
	final SongBacActivity activity;

	SongBacBetCallback(SongBacActivity activity) {
		this.activity = activity;
	}

	/**
	 * This callback always reports itself as not connected.
	 */
	@Override
	public final boolean isConnected() {
		return false;
	}

	@Override
	public final void onResult(ObjectPacket msg) throws JSONException {
		activity.showHistory(msg.getJsonArray("ok"));
	}

	@Override
	public final void onFailure(String error, int action) {
	}

	@Override
	public final void onTimeout(String error, int action) {
	}
}

package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

/**
 * Hands the start's reply to startRound. On a timeout it shows the message and posts mode 2
 * to the UI thread; failures are ignored.
 */
final class GameSocketListener implements TransportCallback {
	final TienlenActivity activity;

	GameSocketListener(TienlenActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(ObjectPacket response) throws JSONException {
        TienlenActivity.startRound(this.activity, response);
	}

	@Override
	public final void onFailure(String result, int result_code) {
	}

	@Override
	public final void onTimeout(String result, int result_code) {
		this.activity.showMessage(result, result_code);
		this.activity.uiHandler.post(new ActionRefreshTask(this));
	}
}

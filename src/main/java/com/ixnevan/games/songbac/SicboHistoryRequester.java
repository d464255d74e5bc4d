/*
 * When a sicbo dialog is dismissed, sends game command 7 with the table id to request history;
 * HistoryResponseHandler receives the reply, and a JSON error while building the request is only
 * printed.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.sicbo.customviews.DismissCallback;
import com.ixnevan.net.request.BetRequest;

import org.json.JSONException;

final class SicboHistoryRequester implements DismissCallback {
	final SicboGameActivity activity;

	SicboHistoryRequester(SicboGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		try {
			BetRequest.sendGameCommand(new HistoryResponseHandler(this), activity.gameId,
					7, new Object[] { activity.tableId });
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Network callback for the sicbo history request: it logs the reply and posts the parsing to the
 * UI handler, so the history label is updated on the main thread. Failures and timeouts are
 * ignored.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.Logger;

final class HistoryResponseHandler implements TransportCallback {
	final SicboHistoryRequester outer;

	HistoryResponseHandler(SicboHistoryRequester requester) {
		this.outer = requester;
	}

	@Override
	public final void onResult(ObjectPacket msg) {
		Logger.logCommon("request history " + msg.toString());
		outer.activity.uiHandler.post(new HistoryParseTask(this, msg));
	}

	@Override
	public final void onFailure(String error, int action) {
	}

	@Override
	public final void onTimeout(String reqId, int action) {
	}
}

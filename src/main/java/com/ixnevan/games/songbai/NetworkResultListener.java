/*
 * Network callback that forwards each result to the activity's loginCallback. On timeout it shows
 * the request name with its code and posts TurnStartTask, which applies control state 13.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class NetworkResultListener implements TransportCallback
{
	final PhomActivity activity;
	
	NetworkResultListener(final PhomActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(final ObjectPacket objectPacket) throws JSONException {
		this.activity.loginCallback.onResult(objectPacket);
	}
	
	@Override
	public final void onFailure(final String errorCode, final int errorCode2) {
	}
	
	@Override
	public final void onTimeout(final String requestName, final int n) {
		this.activity.showMessage(requestName, n);
		// Posted to the UI handler because it changes the action controls.
		this.activity.uiHandler.post(new TurnStartTask(this));
	}
}

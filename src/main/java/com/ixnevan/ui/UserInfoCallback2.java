/*
 * Handles a user info reply on the home screen. The first long of the "ok" array becomes the
 * user's cash, and the cash panel is redrawn from the profile.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONArray;
import org.json.JSONException;

final class UserInfoCallback2 implements TransportCallback {
	
	final HomeActivity activity;
	
	UserInfoCallback2(HomeActivity activityObj) {
		this.activity = activityObj;
	}
	
	@Override
	public final void onFailure(String errMsg, int errCode) {}
	
	@Override
	public final void onResult(ObjectPacket packet) throws JSONException {
		JSONArray okArray = packet.getJsonArray("ok");
		// When app is null the reply is dropped. getJsonArray runs before this check, so a reply
		// without "ok" fails first.
		if (activity.app != null) {
			activity.app.setUserCash(okArray.getLong(0));
			activity.cashPanel.setPlayerInfo(activity.app.getUserProfile());
		}
	}
	
	@Override
	public final void onTimeout(String errMsg, int msgID) {}
	
}

/*
 * Applies the reply to ServerConnector's sign-in request on the UI thread, after ServerCallback
 * posts it. It saves the session id, a profile from positions 1 and 2 of "ok" and the mark id,
 * then hides the loading indicator. When the activity is a HomeActivity, its game list is
 * reloaded. A short or malformed reply is only logged, and the indicator stays showing.
 */
package com.ixnevan.vip.a;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.ui.HomeActivity;

import org.json.JSONArray;
import org.json.JSONException;

final class ServerResultRunnable implements Runnable{
	final ServerCallback wrapper;
	final ObjectPacket response;

	ServerResultRunnable(ServerCallback callback, ObjectPacket response) {
		this.wrapper = callback;
		this.response = response;
	}

	@Override
	public final void run() {
		try {
			JSONArray responseArray = response.getJsonArray("ok");
			this.wrapper.owner.app.setSessionId(responseArray.getString(0));
			this.wrapper.owner.app.saveUserProfile(
					new TimedMessage(wrapper.userId, responseArray.getLong(1), responseArray.getString(2)));
			this.wrapper.owner.app.setMarkId(responseArray.getString(3));
			this.wrapper.owner.activity.setLoadingVisible(false);

			if (this.wrapper.owner.activity instanceof HomeActivity) {
				HomeActivity home = (HomeActivity) this.wrapper.owner.activity;
				home.loadGameList();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}

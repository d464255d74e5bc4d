/*
 * Runnable that passes the "ok" JSON array of a server response to the activity's update handler
 * on whichever thread runs it.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class BaiResultTask implements Runnable
{
	final BaiToActivity activity;
	final ObjectPacket response;
	
	BaiResultTask(final BaiToActivity activity, final ObjectPacket response) {
		this.activity = activity;
		this.response = response;
	}
	
	@Override
	public final void run() {
		try {
			this.activity.handleJsonUpdate(this.response.getJsonArray("ok"));
		}
		catch (JSONException ex) {}
		catch (GameException ex2) {
			Logger.logError(this.getClass().getName(), "Erorr:" + ex2.getMessage(), ex2);
		}
	}
}

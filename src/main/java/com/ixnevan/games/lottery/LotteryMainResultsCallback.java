/*
 * Handles the reply to the area list request by passing the data.content array to the activity's
 * parseAreas. Failures and timeouts are ignored, so the activity is left unchanged.
 */
package com.ixnevan.games.lottery;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class LotteryMainResultsCallback implements TransportCallback {
	final LotteryMainActivity activity;
	
	LotteryMainResultsCallback(final LotteryMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(final ObjectPacket result) throws JSONException {
		final JSONObject jsonObj = result.getJsonObject("data");
		// content is read as a JSON array. If the reply holds an object there, a JSONException is
		// thrown.
		JSONArray content = jsonObj.getJSONArray("content");
		this.activity.parseAreas(content);        
	}
	
	@Override
	public final void onFailure(String title, int statusCode) {}
	
	@Override
	public final void onTimeout(String title, int statusCode) {}
}

/*
 * onFailure delegates to onTimeout, so both error paths hide the indicator in one place.
 */
package com.ixnevan.games.lottery;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

/**
 * Hides the loading indicator and passes data.content to handleResultResponse. A timeout or a
 * failure only hides the indicator.
 */
final class LotteryMainStatisticCallback implements TransportCallback {
	final LotteryMainActivity activity;
	
	LotteryMainStatisticCallback(final LotteryMainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(final ObjectPacket result) throws JSONException {
	    // The indicator is hidden before parsing, so it stays hidden even if the reply lacks data
	    // or content and a JSONException is thrown.
	    this.activity.setLoadingVisible(false);
		final JSONObject jsonObj = result.getJsonObject("data");
		final JSONObject content = jsonObj.getJSONObject("content");
		this.activity.handleResultResponse(content);
	}
	
	@Override
	public final void onFailure(final String title, int statusCode) {
	    onTimeout(title, statusCode);
	}
	
	@Override
	public final void onTimeout(final String title, int statusCode) {
	    this.activity.setLoadingVisible(false);
	}
}

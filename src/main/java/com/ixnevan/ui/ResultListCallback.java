/*
 * Network callback that passes the data.content array of a result packet to the activity's
 * parseResultSets. Failures and timeouts are ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class ResultListCallback implements TransportCallback {
	final LocationDenyActivity	activity;

	ResultListCallback(final LocationDenyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(final ObjectPacket packet) throws JSONException {
		activity.parseResultSets(packet.getJsonObject("data").getJSONArray("content"));
	}

	@Override
	public final void onFailure(String error, int code) { }

	@Override
	public final void onTimeout(final String msg, int code) { }
}

/*
 * Handles the server check for a lottery area, whose data.content carries error_code and msg. With
 * code zero and several districts it opens the district picker. With a single district, that
 * district's id becomes the activity state and results are posted directly. Nonzero codes,
 * failures and timeouts all show the message as an error.
 */
package com.ixnevan.ui;

import com.ixnevan.games.lottery.LotteryAreaData;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;
import org.json.JSONObject;

final class DistrictResultCallback implements TransportCallback {
	final LocationDenyActivity		activity;
	final LotteryAreaData result;

	DistrictResultCallback(final LocationDenyActivity activity, final LotteryAreaData result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public final void onResult(final ObjectPacket packet) throws JSONException {
		JSONObject obj = packet.getJsonObject("data").getJSONObject("content");
		final int errorCode = obj.getInt("error_code");
		final String msg = obj.getString("msg");
		if (errorCode == 0) {
			if (result.districtNames.length > 1) activity.showResultSet(result);
			else {
				activity.state = result.districtIds[0];
				activity.postResultSet(result);
			}
		} else activity.showError(msg);
	}

	@Override
	public final void onFailure(String error, int code) {
		onTimeout(error, code);
	}

	@Override
	public final void onTimeout(final String msg, int code) {
		activity.showError(msg);
	}
}

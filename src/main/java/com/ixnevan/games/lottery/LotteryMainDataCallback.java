/*
 * Handles a data reply for an area. It branches on the district count like
 * LotteryMainCategoryCallback, but it never changes selectedDistrict, so the district list uses
 * whatever is already selected. An error code shows the server message, and failure and timeout
 * are ignored.
 */
package com.ixnevan.games.lottery;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class LotteryMainDataCallback implements TransportCallback {
	final LotteryMainActivity activity;
	final LotteryAreaData selection;
	
	LotteryMainDataCallback(final LotteryMainActivity activity, final LotteryAreaData selection) {
		this.activity = activity;
		this.selection = selection;
	}
	
	@Override
	public final void onResult(final ObjectPacket result) throws JSONException {
		final JSONObject jsonObj = result.getJsonObject("data");
		final JSONObject content = jsonObj.getJSONObject("content");
		final int errorCode = content.getInt("error_code");
		final String message = content.getString("msg");
		if (errorCode == 0) {
			// More than one district name goes to showAreaData. One or zero goes straight to the
			// district list.
			if (this.selection.districtNames.length > 1) {
				this.activity.showAreaData(this.selection);
			}
			else {
				this.activity.showDistrictList(this.selection);
			}
		}
		else {
			this.activity.showToast(message);
		}
	}
	
	@Override
	public final void onFailure(String title, int statusCode) {}
	@Override
	public final void onTimeout(String title, int statusCode) {}
}

/*
 * Handles the reply to a category request for one area. With error_code 0, an area with more than
 * one district name goes to showAreaData. Otherwise the first district id, if there is one,
 * becomes the selected district and the district list is shown. A non-zero code shows the server
 * message, and failure and timeout are ignored.
 */
package com.ixnevan.games.lottery;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class LotteryMainCategoryCallback implements TransportCallback {
	final LotteryMainActivity activity;
	final LotteryAreaData selection;
	
	LotteryMainCategoryCallback(final LotteryMainActivity activity, final LotteryAreaData selection) {
		this.activity = activity;
		this.selection = selection;
	}
	
	@Override
	public final void onResult(final ObjectPacket result) throws JSONException {
		final JSONObject jsonObj = result.getJsonObject("data");
		final JSONObject content = jsonObj.getJSONObject("content");
		// Both keys are read before error_code is checked, so a reply without msg throws even on
		// success.
		final int errorCode = content.getInt("error_code");
		final String message = content.getString("msg");
		if (errorCode == 0) {
			if (this.selection.districtNames.length > 1) {
				this.activity.showAreaData(this.selection);
			}
			else {
				// This guards the [0] access, so an area with no districts keeps the activity's
				// earlier selectedDistrict.
				if (this.selection.districtIds.length > 0) {
					this.activity.selectedDistrict = this.selection.districtIds[0];
				}
				this.activity.showDistrictList(this.selection);
			}
		}
		else {
			this.activity.showToast(message);
		}
	}
	
	@Override
	public final void onFailure(final String title, int statusCode) {}
	@Override
	public final void onTimeout(final String title, int statusCode) {}
}

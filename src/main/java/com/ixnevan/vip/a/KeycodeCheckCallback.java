/*
 * Handles the device-info reply in the VIP flow. When element 5 of "ok" is 1, a keycode stored in
 * preferences is verified through VerifyCallback, and with no stored keycode the VIP promotion
 * opens. Any other value, or a reply too short to read element 5, goes straight to checkKeycode.
 * Failures and timeouts are ignored.
 */
package com.ixnevan.vip.a;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;

import org.json.JSONArray;
import org.json.JSONException;

final class KeycodeCheckCallback implements TransportCallback {
	final ConnectListener flow;

	KeycodeCheckCallback(ConnectListener connectListener) {
		this.flow = connectListener;
	}

	@Override
	public final void onResult(ObjectPacket response) throws JSONException {
		JSONArray responseArray = response.getJsonArray("ok");
		try {
			if (responseArray.getInt(5) == 1) {
				String existingKeycode = this.flow.owner.prefs.getString("PREF_UDT_KEYCODE", "");
				if (existingKeycode.length() == 0) {
					this.flow.owner.openVipPromotion();
				} else {
					ApiService.sendStringArrayCode(new VerifyCallback(this.flow.owner), existingKeycode);
				}
			} else {
				this.flow.owner.checkKeycode();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			this.flow.owner.checkKeycode();
		}
	}

	@Override
	public final void onFailure(String errorMessage, int errorCode) {

	}

	@Override
	public final void onTimeout(String timeoutMessage, int timeoutCode) {

	}
}

/*
 * Builds small JSON request bodies for VIP status, PIN checks, user details and card purchases.
 * Each body is sent with encodeBytes and sendBytes under a command group and a sub-code, and the
 * reply goes to the given callback.
 */
package com.ixnevan.vip.b;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.request.BaseRequest;
import com.ixnevan.net.request.CommandCodes;

import org.json.JSONException;
import org.json.JSONObject;

public final class VipRequests extends BaseRequest {
	public static void fetchVipStatus(TransportCallback callback) {
		try {
			if (false) {
				throw (JSONException) null;
			}
			String jsonRequest = new JSONObject().toString();
			// An empty object is sent, so only the command group and sub-code 8 identify this
			// request.
			sendBytes(encodeBytes(jsonRequest), CommandCodes.slot42, 8, callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void verifyPin(TransportCallback callback, String userId, String pinCode,
			String captcha) {
		// A JSONException here is swallowed without a log, unlike in fetchVipStatus and
		// purchaseCard.
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("userid", userId);
			jsonData.put("pin_code", pinCode);
			jsonData.put("captcha", captcha);
			String jsonRequest = jsonData.toString();
			sendBytes(encodeBytes(jsonRequest), CommandCodes.ACCOUNT, 7, callback);
		} catch (JSONException e) {}
	}

	public static void submitUserDetails(TransportCallback callback, String userId, String phone, String email,
			String pinCode, String captcha) {
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("userid", userId);
			jsonData.put("phone", phone);
			jsonData.put("email", email);
			jsonData.put("pin_code", pinCode);
			jsonData.put("captcha", captcha);
			String jsonRequest = jsonData.toString();
			// Sub-code 8 under ACCOUNT, while verifyPin uses 7 with the same userid, pin_code and
			// captcha keys.
			sendBytes(encodeBytes(jsonRequest), CommandCodes.ACCOUNT, 8, callback);
		} catch (JSONException e) {}
	}

	public static void purchaseCard(TransportCallback callback, String cardName, String price,
			String gold) {
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("card_name", cardName);
			jsonData.put("price", price);
			jsonData.put("gold", gold);
			String jsonRequest = jsonData.toString();
			// Price and gold are sent as strings, not numbers, under the same command group as
			// fetchVipStatus.
			sendBytes(encodeBytes(jsonRequest), CommandCodes.slot42, 9, callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

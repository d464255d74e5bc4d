/*
 * Reads the image string at data.content.image from a captcha reply and hands it to
 * CaptchaImageRunnable on the host activity's UI thread. A missing key throws JSONException to the
 * caller, and failures and timeouts are ignored, leaving the old image.
 */
package com.ixnevan.vip.customviews;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;
import org.json.JSONObject;

final class CaptchaLoadCallback implements TransportCallback{

	final Captcha owner;

	CaptchaLoadCallback(Captcha captcha) {
		this.owner = captcha;
	}

	@Override
	public final void onResult(ObjectPacket response) throws JSONException {
		JSONObject jsonObject = response.getJsonObject("data");
		JSONObject jsonObject2 = jsonObject.getJSONObject("content");
		String imgCode = jsonObject2.getString("image");
		owner.host.runOnUiThread(new CaptchaImageRunnable(this, imgCode));
	}
	@Override
	public final void onFailure(String message, int errorCode) {}
	@Override
	public final void onTimeout(String message, int timeoutCode) {}
}

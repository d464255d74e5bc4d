/*
 * Handles the PIN confirm reply. On success data.idvip becomes the application's token, the home
 * screen starts and this screen finishes; a timeout shows its message, reloads the captcha and
 * clears its input on the UI thread; a failure is ignored.
 */
package com.ixnevan.vip;

import android.content.Intent;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class PinConfirmResponseListener implements TransportCallback {

	final VipPinConfirmActivity activity;

	PinConfirmResponseListener(VipPinConfirmActivity activity) {
		this.activity = activity;
	}



	@Override
	public final void onResult(ObjectPacket params) throws JSONException {
		activity.setLoadingVisible(false);
		Intent i = new Intent(activity.getApplicationContext(),VipHomeActivity.class);
		// A missing data or idvip throws JSONException here, after the indicator is hidden and
		// before the home screen starts.
		String idvip=params.getJsonObject("data").getString("idvip");
		activity.app.setTokenValue(idvip);
		activity.startActivity(i);
		activity.finish();
	}
	
	@Override public final void onFailure(String message, int status){}

	@Override
	public final void onTimeout(String message, int status) {
		activity.setLoadingVisible(false);
		activity.showMessage(message, status);
		activity.captchaView.loadCaptcha();
		activity.runOnUiThread(new ClearPinConfirmFieldRunnable(this));
	}

}

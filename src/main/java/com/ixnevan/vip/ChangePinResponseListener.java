/*
 * Handles the change-PIN reply, whose result sits in data.content as error_code and error_msg. The
 * message is shown with its code; a nonzero code reloads the captcha and clears the captcha input
 * on the UI thread. A timeout shows its message and does the same reset, while a failure does
 * nothing.
 */
package com.ixnevan.vip;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class ChangePinResponseListener implements TransportCallback {

	final VipChangePinActivity activity;

	ChangePinResponseListener(VipChangePinActivity activity) {
		this.activity = activity;
	}



	@Override
	public final void onResult(ObjectPacket params) throws JSONException {
		// Both values are read from the same nested object; a missing key throws JSONException
		// before any message is shown.
		int result=params.getJsonObject("data").getJSONObject("content").getInt("error_code");
		String message=params.getJsonObject("data").getJSONObject("content").getString("error_msg");
		activity.showMessage(message, result);
		
		// Zero counts as success, so the form is left as it is.
		if(result!=0){
			// reset captcha
				activity.captchaView.loadCaptcha();
				activity.runOnUiThread(new ClearOldPinRunnable(this));
				
		}
		
	}
	
	@Override 
	public final void onFailure(String errorMessage, int errorCode){}
	
	@Override 
	public final void onTimeout(String errorMessage, int errorCode){
		activity.showMessage(errorMessage, errorCode);
		// reset captcha
			activity.captchaView.loadCaptcha();
			activity.runOnUiThread(new ClearNewPinRunnable(this));
	}

}

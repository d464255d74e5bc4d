/*
 * Handles the registration reply, which carries msg and code at its top level. A nonzero code
 * shows msg with that code; zero stores data.idvip as the application's token, then shows msg in a
 * dialog. A timeout shows its message, reloads the captcha and clears its input; a failure is
 * ignored.
 */
package com.ixnevan.vip;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class RegisterResponseListener implements TransportCallback {

	final VipRegisterActivity activity;

	RegisterResponseListener(VipRegisterActivity activity) {
		this.activity = activity;
	}



	@Override
	public final void onResult(ObjectPacket params) throws JSONException {
		final String note=params.getString("msg");
		int result=params.getInt("code");
		// Hidden before branching, so it is gone even when reading data.idvip later throws.
		activity.setLoadingVisible(false);
		if(result!=0){
			activity.showMessage(note, result);
		}else{
			// update token
			String idvip=params.getJsonObject("data").getString("idvip");
			activity.app.setTokenValue(idvip);
			
			activity.runOnUiThread(new RegisterErrorDialogRunnable(this, note));
		
		}
	}
	
	@Override 
	public final void onFailure(String errorMessage, int errorCode){
	}
	
	@Override 
	public final void onTimeout(String errorMessage, int errorCode){
		activity.setLoadingVisible(false);
		activity.showMessage(errorMessage, errorCode);
		
		// reset captcha
		activity.captcha.loadCaptcha();
		activity.runOnUiThread(new ClearCaptchaRunnable(this));
	}

}

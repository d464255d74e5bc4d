/*
 * Handles the reply to automatic account creation. It clears loading, reads the generated user id
 * and password from "ok", and logs in with them as a "demo" account through LoginListener and
 * ApiService. It then sends the referral code for the new id on a background thread. A timeout
 * shows the auto-create error.
 */
package com.ixnevan.ui;

import com.dewakartu.indo.R;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.ApiService;
import com.ixnevan.us.login.LoginListener;

import org.json.JSONArray;
import org.json.JSONException;

final class AutoCreateAccountCallback2 implements TransportCallback {
	final LoginActivity	activity;

	AutoCreateAccountCallback2(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ObjectPacket result) throws JSONException {
		activity.setLoading(false);
		final JSONArray data = result.getJsonArray("ok");
		
		// If reading the array or sending the login throws, the exception is caught here and the
		// referral thread is never started.
		try {
			final String userid = data.getString(0);
			final String password = data.getString(1);

			final LoginListener authListener = new LoginListener(activity);
			authListener.setLoginData(userid, password, activity.app, "demo");			
			ApiService.sendAuthWithPushId(authListener, userid, password, activity.getApplicationContext());

			final Thread startAutoLogin = new AutoLoginThread(this, userid);
			startAutoLogin.start();
		} catch (Exception e) { }
	}

	@Override
	public void onFailure(String error, int code) { }

	@Override
	public void onTimeout(String error, int code) {
		activity.showError(activity.getString(R.string.login_auto_creat_acc_error));
		activity.setLoading(false);
	}
}

/*
 * Handles the server's reply to a username and password login. setCredentials must run before the
 * reply arrives, because onResult reads the stored username, password and app. On success it
 * copies the fields of the "ok" array into the application object and saves account type and
 * credentials in default shared preferences. It then posts HomeNavigationRunnable to the UI thread
 * and initializes the push helper. On timeout, non-demo accounts get the retry dialog from
 * LoginErrorRunnable, while demo accounts fall back to the activity's device login.
 */
package com.ixnevan.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dewakartu.indo.R;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.notification.GcmHelper;

import org.json.JSONArray;
import org.json.JSONException;

public final class AccountLoginCallback implements TransportCallback {
	final LoginActivity								activity;
	private String									username;
	private String									password;
	/**
	 * Defaults to "ibet". It is compared with "demo" here, on timeout, and in
	 * HomeNavigationRunnable to decide whether the user counts as logged in.
	 */
	String									accountType;
	/**
	 * Assigned only by setCredentials, and dereferenced in onResult.
	 */
	MyApplication 							app;
	BaseActivityBeforeLogin                     context;

	public AccountLoginCallback(final LoginActivity activity, BaseActivityBeforeLogin context) {
		this.activity = activity;
		this.accountType = "ibet";
		this.username = "";
		this.password = "";
		this.context = context;
	}

	public String getStringRes(int resId){
		return context.getString(resId);
	}

	@Override
	public void onResult(ObjectPacket result) throws JSONException {
		// Index 0 is the session id, 1 and 2 are the long and string parts of the profile, and 3
		// is the mark id. An array shorter than four entries throws JSONException before anything
		// is saved.
		final JSONArray data = result.getJsonArray("ok");

		app.setSessionId(data.getString(0));
		app.saveUserProfile(new TimedMessage(username, data.getLong(1), data.getString(2)));
		app.setMarkId(data.getString(3));
		app.setSavedPassword(password);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(getStringRes(R.string.pref_saved_acc_type), accountType);
		editor.putString(getStringRes(R.string.pref_saved_username_key), username);
		editor.putString(getStringRes(R.string.pref_saved_password_key), password);
		editor.commit();
		
		context.runOnUiThread(new HomeNavigationRunnable(this));
		GcmHelper.initialize(context);
	}

	@Override
	public void onFailure(String error, int code) {
	}

	public void setCredentials(final String username, final String password, final MyApplication app, final String accountType) {
		this.username = username;
		this.password = password;
		this.app = app;
		this.accountType = accountType;
	}

	@Override
	public void onTimeout(String error, int code) {
		if (!accountType.equals("demo")) context.runOnUiThread(new LoginErrorRunnable(this));
		else activity.loginAsDevice();
	}
}

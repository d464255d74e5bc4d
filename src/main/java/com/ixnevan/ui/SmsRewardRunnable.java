package com.ixnevan.ui;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Hides the loader, then reads element 1 of the reply array as a long into the user profile's time
 * and toasts the string at element 2.
 */
final class SmsRewardRunnable implements Runnable {
	
	final SmsResultCallback callback;
	final JSONArray array;
	
	SmsRewardRunnable(SmsResultCallback callbackObj, JSONArray arr) {
		this.callback = callbackObj;
		this.array = arr;
	}
	
	@Override
	public final void run() {
		try {
			callback.receiver.activity.setLoadingVisible(false);
			// Element 2 is read before element 1 is stored, so a missing message leaves time
			// unchanged. Any JSON error is printed after the loader is already hidden.
			String resultString = array.getString(2);
			callback.receiver.activity.app.getUserProfile().time = array.getLong(1);
			Toast.makeText(callback.receiver.activity, resultString, Toast.LENGTH_LONG).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}

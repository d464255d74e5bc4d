/*
 * Receives the push server's reply to ServerUtilities.register. Results and failures are only
 * logged, and only in debug builds; timeouts are ignored. Registration problems therefore never
 * reach the user.
 */
package com.ixnevan.utils.notification;

import android.util.Log;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.utils.AppConfig;

final class RegistrationCallback implements TransportCallback {
	
	@Override
	public final void onResult(ObjectPacket result) {
		if (AppConfig.DEBUG) {
			Log.d("ServerUtilities", "Response: " + result);
		}
	}
	
	@Override
	public final void onTimeout(String response, int rid) {
	}
	
	@Override
	public final void onFailure(String response, int rid) {
		if (AppConfig.DEBUG) {
			Log.d("ServerUtilities", "Error: " + rid + ", " + response);
		}
	}
}

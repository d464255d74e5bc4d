/*
 * Adapts a network callback to a BaseActivity. Results go to onJsonResult, and timeouts become a
 * message dialog with the error and code. Failures are ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class BaseResultCallback implements TransportCallback {
	final BaseActivity	activity;

	BaseResultCallback(final BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(ObjectPacket result) throws JSONException {
		activity.onJsonResult(result);
	}

	@Override
	public final void onFailure(String error, int code) { }

	@Override
	public final void onTimeout(String error, int code) {
		activity.showMessageDialog(error, code, null);
	}
}

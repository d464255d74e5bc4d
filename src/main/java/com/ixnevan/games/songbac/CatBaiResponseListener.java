/*
 * Handles the server reply to the CatBai request. Every outcome ends with the dealer control
 * disabled. All UI work is posted through the activity's uiHandler rather than done on the
 * callback's thread.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class CatBaiResponseListener implements TransportCallback {
	final BaccaratActivity activity;

	CatBaiResponseListener(BaccaratActivity activity1) {
		this.activity = activity1;
	}

	@Override
	public final void onResult(ObjectPacket object) throws JSONException {
        Logger.logDebug("BaccaratActivity","Response to lam cai");
        Logger.logTagged("BaccaratActivity",object.toString());
		// The text shown is the first entry of the reply's "ok" array.
		final String message = object.getJsonArray("ok").getString(0);
		this.activity.uiHandler.post(() -> this.activity.showMessage(message));

		// This is posted after the message, so the handler shows the text before it disables the
		// dealer control.
		this.activity.uiHandler.post(new CatBaiSuccessRunnable(this));
	}

	@Override
	public final void onFailure(String message, int code) {
		this.activity.uiHandler.post(new CatBaiErrorRunnable(this, message));
	}

	@Override
	public final void onTimeout(String message, int code) {
		this.activity.uiHandler.post(new CatBaiFailureRunnable(this, message));
	}
}

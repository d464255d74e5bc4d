/*
 * Acts on the server's answer to a typed keycode. Code 0 dismisses the dialog and, when a
 * ConfirmCallback was given, reports success with the code. Any other code posts the server's msg
 * to the error label, and a timeout posts its own message there. Failures are ignored.
 */
package com.ixnevan.vip.customviews;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class ConfirmResponseCallback implements TransportCallback {
	final ConfirmClickListener owner;
	final String code;

	ConfirmResponseCallback(ConfirmClickListener confirmClickListener, String code) {
		this.owner = confirmClickListener;
		this.code = code;
	}
	
	@Override
	public final void onResult(ObjectPacket response) throws JSONException {
		int codenumber = response.getInt("code");
		String msgresp = response.getString("msg");
		if (codenumber == 0) {
			this.owner.dialog.dismiss();
			if (this.owner.builder.userInfo != null) {
				this.owner.builder.userInfo.onConfirmed(true, this.code);
			}
		} else {
			this.owner.errorView.post(new ConfirmErrorRunnable(this, msgresp));
		}
	}

	@Override
	public final void onFailure(String message, int errorCode) {}

	@Override
	public final void onTimeout(String message, int timeoutCode) {
		this.owner.errorView.post(new ConfirmTimeoutRunnable(this, message));
	}
}

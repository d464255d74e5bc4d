/*
 * Handles verification of a stored keycode. Code 0 continues to sign-in through checkKeycode, any
 * other code or a timeout opens the VIP promotion, and failures do nothing.
 */
package com.ixnevan.vip.a;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class VerifyCallback implements TransportCallback {
	final NetworkConnector flow;

	VerifyCallback(NetworkConnector connector) {
		this.flow = connector;
	}

	@Override
	public final void onResult(ObjectPacket response) throws JSONException {
		if (response.getInt("code") == 0) {
			this.flow.checkKeycode();
		} else {
			this.flow.openVipPromotion();
		}
	}

	@Override
	public final void onFailure(String message, int errorCode) {
	}

	@Override
	public final void onTimeout(String message, int timeoutCode) {
		this.flow.openVipPromotion();
	}
}

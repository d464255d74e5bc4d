/*
 * Clears the PIN-confirm activity's captcha input field; posted to the UI thread after the PIN
 * confirm request times out.
 */
package com.ixnevan.vip;

final class ClearPinConfirmFieldRunnable implements Runnable {

	final PinConfirmResponseListener parent;

	ClearPinConfirmFieldRunnable(PinConfirmResponseListener parent) {
		this.parent = parent;
	}
	@Override
	public final void run() {
		parent.activity.captchaInput.setText("");
	}

}

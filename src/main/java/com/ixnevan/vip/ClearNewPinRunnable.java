/*
 * Clears the change-PIN activity's captcha input field; posted to the UI thread after a change-PIN
 * timeout.
 */
package com.ixnevan.vip;

final class ClearNewPinRunnable implements Runnable {

	final ChangePinResponseListener parent;

	ClearNewPinRunnable(ChangePinResponseListener parent) {
		this.parent = parent;
	}
	@Override
	public final void run() {
		parent.activity.captchaInput.setText("");
		
	}

}

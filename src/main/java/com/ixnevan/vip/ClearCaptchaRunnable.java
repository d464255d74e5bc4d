/*
 * Clears the register activity's captcha input; posted to the UI thread after a registration
 * timeout.
 */
package com.ixnevan.vip;

final class ClearCaptchaRunnable implements Runnable {

	final RegisterResponseListener parent;

	ClearCaptchaRunnable(RegisterResponseListener parent) {
		this.parent = parent;
	}
	@Override
	public final void run() {
		parent.activity.captchaInput.setText("");
		
	}

}

/*
 * Reloads the captcha each time its image is tapped by calling loadCaptcha on the owning view.
 */
package com.ixnevan.vip.customviews;

import android.view.View;

final class CaptchaClickListener implements View.OnClickListener{

	final Captcha captchaView;

	CaptchaClickListener(Captcha captcha) {
		this.captchaView = captcha;
	}

	@Override
	public final void onClick(View v) {
		captchaView.loadCaptcha();
	}
}

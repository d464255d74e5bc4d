/*
 * Background thread that sends the referral code for a newly created user id, using the
 * application context of the callback's activity.
 */
package com.ixnevan.ui;

final class AutoLoginThread extends Thread {
	final AutoCreateAccountCallback2	callback;
	final String userId;

	AutoLoginThread(AutoCreateAccountCallback2 callback, String userId) {
		this.callback = callback;
		this.userId = userId;
	}

	@Override
	public final void run() {
		RegisterActivity.sendReferralCode(callback.activity.getApplicationContext(), userId);
	}
}

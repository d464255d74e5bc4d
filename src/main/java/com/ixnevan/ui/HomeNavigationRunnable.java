/*
 * UI-thread step after a successful login. It clears loading and sets the static
 * HomeActivity.loggedIn flag, which is false for demo accounts. It starts HomeActivity with flags
 * that reuse an instance already on the stack, passing the rate-popup and guest extras. Finally it
 * finishes the login context.
 */
package com.ixnevan.ui;

import android.content.Intent;

final class HomeNavigationRunnable implements Runnable {
	final AccountLoginCallback	callback;

	HomeNavigationRunnable(final AccountLoginCallback callback) {
		this.callback = callback;
	}

    @Override
    public final void run() {
		callback.activity.setLoading(false);
        HomeActivity.loggedIn = !callback.accountType.equals("demo"); 
        final Intent intent = new Intent(callback.app.getApplicationContext(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra("POPUP_RATE_DIALOG", true);
        intent.putExtra("LOGIN_AS_GUEST", !HomeActivity.loggedIn);
        callback.context.startActivity(intent);
        callback.context.finish();
    }
}

/*
 * Posted to the UI thread by LoginResultCallback with the credentials the server returned. It
 * builds a LoginListener tagged "facebook", gives it the credentials and the application, and
 * sends the authentication with push id. Any exception is printed and then dropped.
 */
package com.ixnevan.ui;

import com.ixnevan.net.request.ApiService;
import com.ixnevan.us.login.LoginListener;

final class FacebookLoginRunnable implements Runnable {
	final LoginResultCallback	callback;
	final String username;
	final String password;

	FacebookLoginRunnable(final LoginResultCallback callback, final String username, final String password) {
		this.callback = callback;
		this.username = username;
		this.password = password;
	}

	@Override
	public final void run() {
		try {
			final LoginListener authListener = new LoginListener(callback.activity, "facebook");
			authListener.setLoginData(username, password, (MyApplication) callback.activity.getApplication(), "facebook");
			ApiService.sendAuthWithPushId(authListener, username, password, callback.activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

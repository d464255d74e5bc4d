/*
 * Logs in with the credentials returned for a Facebook account. It builds a LoginListener tagged
 * "facebook", stores the login data with the app's MyApplication, then sends the auth request with
 * the push id. Any exception, including a failed cast, is printed and the login stops.
 */
package com.ixnevan.ui;

import com.ixnevan.net.request.ApiService;
import com.ixnevan.us.login.LoginListener;

final class FacebookLoginRunnable2 implements Runnable {

    final FacebookLoginCallback parent;

    final String userId;

    final String password;

    FacebookLoginRunnable2(
            final FacebookLoginCallback callback, final String userId, final String password) {
        this.parent = callback;

        this.userId = userId;
        this.password = password;
    }

    @Override
    public final void run() {
        try {
            LoginListener loginListener = new LoginListener(parent.activity, "facebook");

            loginListener.setLoginData(userId, password, (MyApplication) parent.activity.getApplication(), "facebook");

            ApiService.sendAuthWithPushId(loginListener, userId, password, parent.activity);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}

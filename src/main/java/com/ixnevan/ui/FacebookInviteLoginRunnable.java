/*
 * Logs in on the UI thread with the credentials the server returned for an invite-based Facebook
 * account. It builds a LoginListener tagged "facebook" and sends the auth request with the push
 * id. It reaches LoginHomeActivity through parent.parent, the activity held by
 * FacebookInviteCallback.
 */
package com.ixnevan.ui;

import com.ixnevan.net.request.ApiService;
import com.ixnevan.us.login.LoginListener;

final class FacebookInviteLoginRunnable implements Runnable {

    final FacebookInviteLoginCallback parent;

    final String userId;

    final String password;

    FacebookInviteLoginRunnable(
            final FacebookInviteLoginCallback parent, final String userId, final String password) {
        this.parent = parent;

        this.userId = userId;
        this.password = password;
    }

    @Override
    public final void run() {
        try {
            LoginListener loginListener = new LoginListener(parent.parent.activity, "facebook");

            // The cast requires the activity's Application to be a MyApplication; a
            // ClassCastException is caught and printed below, and no auth request is sent.
            loginListener.setLoginData(userId, password, (MyApplication) parent.parent.activity.getApplication(), "facebook");

            ApiService.sendAuthWithPushId(loginListener, userId, password, parent.parent.activity);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}

/*
 * Passes every Facebook session status change to LoginHomeActivity.requestFacebookProfile,
 * ignoring the reported state and exception, so that method decides what to do with the session.
 */
package com.ixnevan.ui;

import com.facebook.Session;
import com.facebook.SessionState;

final class FacebookSessionCallback2 implements Session.StatusCallback {

    final LoginHomeActivity activity;

    FacebookSessionCallback2(final LoginHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Session session, SessionState state,
                           Exception exception) {
        LoginHomeActivity.requestFacebookProfile(activity, session);
    }
}

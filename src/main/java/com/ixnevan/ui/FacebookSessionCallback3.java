/*
 * On each Facebook session status change, posts a runnable that hides the loading overlay and then
 * passes the session to the activity; the state and exception arguments are ignored.
 */
package com.ixnevan.ui;

import com.facebook.Session;
import com.facebook.SessionState;

final class FacebookSessionCallback3 implements Session.StatusCallback {
    final FreeChipsActivity3 activity;

    FacebookSessionCallback3(FreeChipsActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Session session, SessionState state, Exception error) {
        activity.uiHandler.post(new HideLoadingOnSessionRunnable(this));
        activity.onSessionChanged(session);
    }
}

/*
 * Logs each Facebook session state change at error level under the BaseActivity tag and passes the
 * session to the activity's static logSession; the state and exception arguments are not used.
 */
package com.ixnevan.ui;

import android.util.Log;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStateCallback2 implements Session.StatusCallback {
    final SMSSendReceiveMoneyActivity activity;

    SessionStateCallback2(SMSSendReceiveMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Session s, SessionState st, Exception exception) {
        Log.e("BaseActivity", "onSessionStateChange2");
        SMSSendReceiveMoneyActivity.logSession(s);
    }
}

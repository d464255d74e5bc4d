// Stand-in for the Facebook Android SDK 3.x class com.facebook.UiLifecycleHelper, which ties a
// Session.StatusCallback to an activity's lifecycle. The app forwards only onActivityResult; that
// hands the result to the active session (see com.facebook.Session).
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class UiLifecycleHelper {

    private final Activity activity;
    /**
     * Stored but never used here, where the SDK adds it to the active session while the activity
     * is resumed.
     */
    private final Session.StatusCallback callback;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}

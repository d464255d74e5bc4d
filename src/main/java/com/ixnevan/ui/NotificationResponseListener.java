/*
 * Transport callback for the latest-notifications request; a result is wrapped in a
 * NotificationRunnable and posted to the activity's uiHandler, while failure and timeout are
 * ignored.
 */
package com.ixnevan.ui;

import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

final class NotificationResponseListener implements TransportCallback {
    final HomeActivity activity;

    NotificationResponseListener(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFailure(final String s, final int n) {
    }

    @Override
    public final void onResult(final ObjectPacket objectPacket) {
        this.activity.uiHandler.post(new NotificationRunnable(this, objectPacket));
    }

    @Override
    public final void onTimeout(final String s, final int n) {
    }
}

/*
 * Runs on the home activity's UI handler and passes a notifications reply's JSON to
 * showLatestNotifications; a JSONException from parsing is logged with its message instead of
 * propagating.
 */
package com.ixnevan.ui;

import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class NotificationRunnable implements Runnable {
    final ObjectPacket packet;
    final NotificationResponseListener listener;

    NotificationRunnable(final NotificationResponseListener listener, final ObjectPacket packet) {
        super();
        this.listener = listener;
        this.packet = packet;
    }

    @Override
    public final void run() {
        try {
            // Reaches the activity through the listener that posted this runnable.
            this.listener.activity.showLatestNotifications(this.packet.json);
        } catch (JSONException ex) {
            Logger.logError("BaseActivityOutGame_DUYNT", "error in processGetLastedNotification:" + ex.getMessage(), ex);
        }
    }
}

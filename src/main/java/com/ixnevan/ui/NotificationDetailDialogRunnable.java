/*
 * Shows the dialog NotificationDetailActivity builds from the "ok" array of a server reply. When
 * the packet has no such array, the JSONException is printed and no dialog appears.
 */
package com.ixnevan.ui;

import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

final class NotificationDetailDialogRunnable implements Runnable {

    final NotificationDetailActivity activity;

    final ObjectPacket result;

    NotificationDetailDialogRunnable(
            final NotificationDetailActivity activity, final ObjectPacket result) {
        this.activity = activity;

        this.result = result;
    }

    @Override
    public final void run() {

        try {
            activity.showSendQuestionDialog(result.getJsonArray("ok"))
                    .show();
        } catch (JSONException exc) {
            exc.printStackTrace();
        }
    }
}

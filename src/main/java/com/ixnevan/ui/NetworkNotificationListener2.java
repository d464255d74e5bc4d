/*
 * Closes a dialog when a "NETWORK_NOTIFICATION" of type 2, 3 or 4 arrives, then unregisters itself
 * from NotificationHandler for that name. Other names and types are ignored and leave the listener
 * registered.
 */
package com.ixnevan.ui;

import android.app.Dialog;

import com.ixnevan.net.request.NotificationHandler;
import com.ixnevan.net.request.NotificationListener;

final class NetworkNotificationListener2 implements NotificationListener {
    final BaseActivity activity;

    final Dialog dialog;

    NetworkNotificationListener2(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onNotification(String notification, int type, String message) {
        if (notification.equals("NETWORK_NOTIFICATION")) {
            switch (type) {
                case 2:
                case 3:
                case 4:
                    try {
                        // A failed dismiss is printed and does not stop the unregister below.
                        dialog.dismiss();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    NotificationHandler.getInstance().unregister(notification, this);
            }
        }
    }
}

/*
 * Replaces the activity's reconnectDialog with a fresh lost-connection dialog and shows it,
 * dismissing the old one first so only one stays on screen.
 */
package com.ixnevan.ui;

final class RecreateDialogRunnable implements Runnable {
    final NetworkNotificationListener owner;

    RecreateDialogRunnable(NetworkNotificationListener networkNotificationListener) {
        this.owner = networkNotificationListener;
    }

    public final void run() {
        if (this.owner.activity.reconnectDialog != null) {
            this.owner.activity.reconnectDialog.dismiss();
        }
        this.owner.activity.reconnectDialog = this.owner.activity.showLostConnectionDialog();
        this.owner.activity.reconnectDialog.show();
    }
}

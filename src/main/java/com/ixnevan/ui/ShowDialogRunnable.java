/*
 * Shows a network dialog with the given message if the activity is not finishing. It uses the same
 * guard ShowConfirmDialogRunnable applies before creating its dialog.
 */
package com.ixnevan.ui;

final class ShowDialogRunnable implements Runnable {
    final BaseActivityBeforeLogin activity;
    final String           message;

    ShowDialogRunnable(final BaseActivityBeforeLogin activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        if (activity.isFinishing() == false) {
            activity.createNetworkDialog(message).show();
        }
    }

}

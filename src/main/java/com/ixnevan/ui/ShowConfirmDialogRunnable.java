/*
 * Shows a confirm dialog with the given message and button listener, unless the activity is
 * already finishing.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ShowConfirmDialogRunnable implements Runnable {
    final BaseActivityBeforeLogin activity;
    final String           message;
    final DialogInterface.OnClickListener  listener;

    ShowConfirmDialogRunnable(final BaseActivityBeforeLogin activity, final String message,
                              final DialogInterface.OnClickListener listener) {
        this.activity = activity;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Showing a dialog on a finishing activity can fail with a window token error, so this
        // check comes first.
        if (activity.isFinishing()) return;

        activity.createConfirmDialog(message, listener).show();
    }

}

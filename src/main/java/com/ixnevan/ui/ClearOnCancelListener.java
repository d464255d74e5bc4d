/*
 * Cancel handler that clears the activity's currentDialog when the dialog is cancelled, so the
 * reference does not outlive the dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ClearOnCancelListener implements DialogInterface.OnCancelListener {
    final BaseActivityBeforeLogin activity;

    ClearOnCancelListener(BaseActivityBeforeLogin baseActivityBeforeLogin) {
        this.activity = baseActivityBeforeLogin;
    }

    public void onCancel(DialogInterface dialog) {
        this.activity.currentDialog = null;
    }
}

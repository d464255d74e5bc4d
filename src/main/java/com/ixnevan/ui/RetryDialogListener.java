/*
 * Dialog button handler that dismisses the dialog and then exits the app through the activity's
 * exitApp.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class RetryDialogListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    RetryDialogListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.exitApp();
    }
}

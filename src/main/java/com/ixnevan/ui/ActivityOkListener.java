/*
 * Dialog button handler that logs the activity out first and then dismisses the dialog that was
 * clicked.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ActivityOkListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    ActivityOkListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.activity.logout();
        dialog.dismiss();
    }
}

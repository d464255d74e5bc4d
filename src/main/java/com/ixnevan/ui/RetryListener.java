/*
 * Dialog button that dismisses the dialog and re-runs the force-update check with the flag
 * captured at construction.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class RetryListener implements DialogInterface.OnClickListener {

    final LoadingActivity activity;

    final boolean flag;

    RetryListener(LoadingActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.checkForceUpdate(flag);
    }
}

/*
 * Dialog cancel handler that dismisses the dialog and re-runs the activity's force-update check
 * with the flag given at construction.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {

    final LoadingActivity activity;

    final boolean flag;

    CancelListener(LoadingActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        activity.checkForceUpdate(flag);
    }
}

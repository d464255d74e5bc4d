/*
 * Dialog button that dismisses the dialog and re-runs the force-update check with false as its
 * flag.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {

    final LoadingActivity activity;

    RetryClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.checkForceUpdate(false);
    }
}

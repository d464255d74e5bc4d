/*
 * Dismiss handler that sets the activity's pendingLogin flag back to false whenever the dialog
 * closes, whether by a button, the back key or code.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

/**
 * Clears the choice recorded for a confirm dialog once it is gone, so the next prompt starts
 * without it.
 */
final class ConfirmDialogDismissListener implements DialogInterface.OnDismissListener {
    final BaseActivity activity;

    ConfirmDialogDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.pendingLogin = false;
    }
}

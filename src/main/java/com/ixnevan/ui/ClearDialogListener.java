/*
 * Button handler that dismisses the dialog and clears currentDialog on the activity, so the
 * activity no longer points at the closed dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ClearDialogListener implements DialogInterface.OnClickListener {
    final BaseActivityBeforeLogin activity;

    ClearDialogListener(BaseActivityBeforeLogin baseActivityBeforeLogin) {
        this.activity = baseActivityBeforeLogin;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.currentDialog = null;
    }
}

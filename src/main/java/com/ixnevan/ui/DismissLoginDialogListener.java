/*
 * Dialog button handler for the pre-login activity; a click dismisses the dialog and, unlike
 * ClearDialogListener, leaves currentDialog as it is.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DismissLoginDialogListener implements DialogInterface.OnClickListener {
    final BaseActivityBeforeLogin activity;

    DismissLoginDialogListener(BaseActivityBeforeLogin baseActivityBeforeLogin) {
        this.activity = baseActivityBeforeLogin;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

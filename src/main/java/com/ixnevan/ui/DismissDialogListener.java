/*
 * Dialog button handler for the pre-login activity that just dismisses the dialog, whichever
 * button was pressed.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final BaseActivityBeforeLogin activity;

    DismissDialogListener(final BaseActivityBeforeLogin activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

}

/*
 * Dialog button handler that only dismisses the dialog and ignores which button fired.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final BaseLobby activity;

    CancelDialogListener(final BaseLobby activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

}

/*
 * Dialog button handler that closes the dialog first and then runs the activity's
 * handleBackAction, whichever button index it receives.
 */
package com.ixnevan.games;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    ConfirmDialogListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int btn) {
        dialog.dismiss();
        this.activity.handleBackAction();
    }
}

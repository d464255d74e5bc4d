/*
 * Dialog button handler that dismisses the dialog and then sets exitType to -1 for any button,
 * leaving the same state as cancelling.
 */
package com.ixnevan.games;

import android.content.DialogInterface;

final class ResetSeatDialogListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    ResetSeatDialogListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int btn) {
        dialog.dismiss();
        this.activity.exitType = -1;
    }
}

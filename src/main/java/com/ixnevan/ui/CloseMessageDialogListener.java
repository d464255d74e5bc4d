/*
 * Close-button handler attached by ShowMessageDialogRunnable; a click dismisses the message dialog
 * whatever button index is passed, with no other effect.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class CloseMessageDialogListener implements DialogInterface.OnClickListener {
    final ShowMessageDialogRunnable owner;

    CloseMessageDialogListener(ShowMessageDialogRunnable showMessageDialogRunnable) {
        this.owner = showMessageDialogRunnable;
    }

    public final void onClick(DialogInterface dialogInterface, int clickedButtonIndex) {
        dialogInterface.dismiss();
    }
}

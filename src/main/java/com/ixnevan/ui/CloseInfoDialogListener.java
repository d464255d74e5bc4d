/*
 * Close-button handler for the dialog that ShowInfoDialogRunnable builds; a click on any button it
 * is set on just dismisses that dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class CloseInfoDialogListener implements DialogInterface.OnClickListener {
    final ShowInfoDialogRunnable owner;

    CloseInfoDialogListener(ShowInfoDialogRunnable showInfoDialogRunnable) {
        this.owner = showInfoDialogRunnable;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

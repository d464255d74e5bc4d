/*
 * Negative-button handler for the MessageDialogRunnable dialog. It only dismisses the dialog and
 * starts nothing else.
 */
package com.ixnevan.games;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    final MessageDialogRunnable messageRunnable;

    DismissClickListener(final MessageDialogRunnable messageRunnable) {
        this.messageRunnable = messageRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

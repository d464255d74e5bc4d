/*
 * Closes the transfer confirmation dialog on the cancel button, so no transfer is sent; the stored
 * parent listener is never read.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class CancelDialogListener3 implements DialogInterface.OnClickListener {
    final ChipTransferClickListener parent;

    CancelDialogListener3(ChipTransferClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

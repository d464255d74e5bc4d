/*
 * Dialog button listener that only dismisses the dialog it is attached to, whichever button index
 * n is passed.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    DialogDismissListener(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.dismiss();
    }
}

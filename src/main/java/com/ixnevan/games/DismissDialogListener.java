/*
 * Dialog button handler that only dismisses the dialog it is attached to, whichever button was
 * pressed, and changes no activity state.
 */
package com.ixnevan.games;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    DismissDialogListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int whichButton) {
        dialog.dismiss();
    }
}

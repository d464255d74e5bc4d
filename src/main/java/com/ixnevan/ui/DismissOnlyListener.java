/*
 * Closes the dialog it is attached to on the update screen; the stored activity reference is not
 * used in the click.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DismissOnlyListener implements DialogInterface.OnClickListener {
    final UpdateActivity activity;

    DismissOnlyListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

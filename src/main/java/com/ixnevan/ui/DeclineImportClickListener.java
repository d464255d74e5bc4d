/*
 * Dialog button handler for the contact screen that only closes the dialog and takes no other
 * action.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DeclineImportClickListener implements DialogInterface.OnClickListener {
    final ContactActivity activity;

    DeclineImportClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

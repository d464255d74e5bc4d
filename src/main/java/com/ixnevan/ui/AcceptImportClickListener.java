/*
 * Positive button of the contact-import dialog: it calls ContactActivity.gotoLoginHome, then
 * dismisses the dialog, so the dialog stays open until that call returns.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

/**
 * Import accepted: the phone contacts are read and sent (gotoLoginHome is the contact import).
 */
final class AcceptImportClickListener implements DialogInterface.OnClickListener {
    final ContactActivity activity;

    AcceptImportClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.gotoLoginHome();
        dialog.dismiss();
    }
}

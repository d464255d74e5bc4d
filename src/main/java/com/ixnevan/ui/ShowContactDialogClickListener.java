/*
 * Click listener that builds a new import confirmation dialog through the static
 * ContactActivity.createImportConfirmDialog on every tap and shows it.
 */
package com.ixnevan.ui;

import android.view.View;

/**
 * Import button: asks before the phone contacts are sent.
 */
final class ShowContactDialogClickListener implements View.OnClickListener {
    final ContactActivity activity;

    ShowContactDialogClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ContactActivity.createImportConfirmDialog(activity).show();
    }
}

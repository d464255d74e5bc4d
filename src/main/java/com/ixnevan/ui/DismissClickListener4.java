/*
 * Click handler that dismisses the dialog it was built with, whichever view was clicked.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener4 implements View.OnClickListener {
    final BaseActivity activity;

    final Dialog dialog;

    DismissClickListener4(final BaseActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View clickedItem) {
        // The clicked view is ignored; only the stored dialog is closed.
        this.dialog.dismiss();
    }
}

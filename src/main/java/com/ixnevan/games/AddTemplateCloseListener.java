/*
 * Dialog button handler that only dismisses the dialog it belongs to; the activity reference is
 * stored but not used in onClick.
 */
package com.ixnevan.games;

import android.content.DialogInterface;

/**
 * Close button of the add-template dialog: dismisses it (the dismiss listener hides the keyboard).
 */
final class AddTemplateCloseListener implements DialogInterface.OnClickListener {
    final GameActivity activity;

    AddTemplateCloseListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

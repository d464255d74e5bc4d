/*
 * Dialog button listener that dismisses the dialog whatever button index it receives.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {

    final BaseActivity activity;

    DismissDialogListener2(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int item) {
        dialog.dismiss();
    }
}

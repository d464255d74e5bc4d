/*
 * Dialog button handler whose click dismisses the clicked dialog and does nothing to the activity.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    DismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

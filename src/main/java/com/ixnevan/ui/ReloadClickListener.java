/*
 * Dialog button that dismisses the dialog and then asks the activity to reload.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ReloadClickListener implements DialogInterface.OnClickListener {

    final LoadingActivity activity;

    ReloadClickListener(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.reload();
    }
}

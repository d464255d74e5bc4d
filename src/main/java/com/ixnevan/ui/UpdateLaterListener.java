/*
 * Closes the update prompt and returns to the loading flow without starting or cancelling any
 * download.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class UpdateLaterListener implements DialogInterface.OnClickListener {
    final UpdateActivity activity;

    UpdateLaterListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.returnToLoading();
    }
}

/*
 * Closes the dialog, cancels the downloader, and returns to the loading flow; UpdateLaterListener
 * does the same but leaves the downloader alone.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class UpdateSkipListener implements DialogInterface.OnClickListener {
    final UpdateActivity activity;

    UpdateSkipListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.downloader.cancel();
        activity.returnToLoading();
    }
}

/*
 * Starts the update download after the user confirms. The dialog is closed first, then a
 * DownloadThread runs the download off the UI thread.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final UpdateActivity activity;

    DownloadConfirmListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Thread downloadThread = new DownloadThread(this);
        downloadThread.start();
    }
}

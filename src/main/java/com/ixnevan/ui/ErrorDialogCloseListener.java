/*
 * Close button of the timeout error dialog. It dismisses the dialog, then finishes the
 * LoadingActivity it reaches through the parent runnable's ConnectionListener.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class ErrorDialogCloseListener implements DialogInterface.OnClickListener {

    final ShowErrorDialogRunnable2 parent;

    ErrorDialogCloseListener(ShowErrorDialogRunnable2 parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.listener.activity.finish();
    }
}

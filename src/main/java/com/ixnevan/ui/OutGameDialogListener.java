/*
 * Dialog button handler that dismisses the dialog and then, if a completion callback is set, calls
 * its onComplete.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class OutGameDialogListener implements DialogInterface.OnClickListener {
    final Callback         listener;
    final BaseActivityOutGame activity;

    OutGameDialogListener(final BaseActivityOutGame activity) {
        this.activity = activity;
        this.listener = null;
    }

    @Override
    public final void onClick(final DialogInterface di, final int which) {
        // The dialog is dismissed before the callback runs, so onComplete always sees it already
        // closed.
        di.dismiss();

        if (null != this.listener)
            this.listener.onComplete();
    }

}

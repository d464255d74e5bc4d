/*
 * Dialog button handler whose Callback may be null, in which case it only closes the dialog.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

/**
 * Closes a message dialog, then runs the optional callback.
 */
final class MessageCloseClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final Callback listener;

    MessageCloseClickListener(BaseActivity activity, Callback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before onComplete, so the callback runs with this dialog already
        // gone.
        dialog.dismiss();
        if (listener != null)
            listener.onComplete();
    }
}

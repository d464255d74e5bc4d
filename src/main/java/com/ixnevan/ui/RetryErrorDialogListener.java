/*
 * Close button of the error dialog from ShowErrorDialogRunnable; after dismissing, it calls
 * BaseActivity.onLoginErrorClosed on the activity reached through that runnable's
 * JoinTableCallback.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class RetryErrorDialogListener implements DialogInterface.OnClickListener {
    final ShowErrorDialogRunnable parent;

    RetryErrorDialogListener(ShowErrorDialogRunnable showErrorDialogRunnable) {
        this.parent = showErrorDialogRunnable;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        BaseActivity.onLoginErrorClosed(this.parent.parent.activity);
    }
}

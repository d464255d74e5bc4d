/*
 * Replaces the activity's secondary progress dialog: the loading dialog and any current secondary
 * dialog are dismissed, and when show is true a new non-cancelable dialog with the given message
 * is built and shown.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.LoadingDialogBuilder;

final class ProgressDialogRunnable implements Runnable {
    final BaseActivity activity;
    final boolean show;
    final String message;

    ProgressDialogRunnable(BaseActivity baseActivity, boolean show, String message) {
        this.activity = baseActivity;
        this.show = show;
        this.message = message;
    }

    public final void run() {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        if (this.activity.secondaryDialog != null) {
            this.activity.secondaryDialog.dismiss();
            if (!this.show) {
                return;
            }
        }
        // A fresh dialog is built on every show and overwrites secondaryDialog; any error while
        // building or showing it is printed, not thrown.
        if (this.show) {
            try {
                LoadingDialogBuilder builder = new LoadingDialogBuilder(this.activity);
                builder.setMessage(this.message).setNonCancelable();
                this.activity.secondaryDialog = builder.build();
                this.activity.secondaryDialog.show();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}

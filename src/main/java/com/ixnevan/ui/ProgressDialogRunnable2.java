/*
 * Replaces the loading dialog with a non-cancelable message dialog that shows this runnable's
 * text.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.LoadingDialogBuilder;

final class ProgressDialogRunnable2 implements Runnable {
    final BaseActivityBeforeLogin activity;
    final boolean flag;
    final String message;

    ProgressDialogRunnable2(final BaseActivityBeforeLogin activity, final String message) {
        this.activity = activity;
        this.flag = true;
        this.message = message;
    }

    @Override
    public final void run() {
        // The shared loading dialog is hidden first, so only the message dialog stays visible.
        if (this.activity.loadingDialog != null){
            this.activity.loadingDialog.dismiss();
        }
        if (this.activity.messageDialog != null && this.flag == false) {
            this.activity.messageDialog.dismiss();
        } else if (this.flag == true) {
            // Each run builds a fresh dialog with this runnable's message and keeps it in
            // messageDialog, where LoadingDialogRunnable2 can later dismiss it.
            final LoadingDialogBuilder builder = new LoadingDialogBuilder(ProgressDialogRunnable2.this.activity);

            builder.setMessage(this.message).setNonCancelable();
            this.activity.messageDialog = builder.build();

            this.activity.messageDialog.show();
        }
    }

}

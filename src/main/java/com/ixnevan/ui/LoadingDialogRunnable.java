/*
 * Shows or hides the activity's shared loading dialog, first closing any secondaryDialog. The
 * loading dialog is built once, non-cancelable and with the localized loading text, and later runs
 * reuse it.
 */
package com.ixnevan.ui;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.LoadingDialogBuilder;
import com.ixnevan.utils.LocalizedText;

final class LoadingDialogRunnable implements Runnable {
    final BaseActivity activity;
    final boolean show;

    LoadingDialogRunnable(BaseActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    public void run() {
        // An error while dismissing the secondary dialog is caught, so the loading dialog is still
        // updated.
        if (this.activity.secondaryDialog != null) {
            try {
                this.activity.secondaryDialog.dismiss();
            } catch (Exception e) {
                //ignored
            }
        }
        // Built lazily, so a hide request before any show still creates the dialog and then
        // dismisses it.
        if (this.activity.loadingDialog == null) {
            LoadingDialogBuilder builder = new LoadingDialogBuilder(this.activity);
            builder
                    .setMessage(LocalizedText.getLocalizedString(this.activity, R.string.general_loading))
                    .setNonCancelable();
            this.activity.loadingDialog = builder.build();
        }
        if (this.show) {
            this.activity.loadingDialog.show();
        } else {
            this.activity.loadingDialog.dismiss();
        }
    }
}

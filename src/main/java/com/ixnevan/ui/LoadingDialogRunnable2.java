/*
 * Shows or hides the activity's shared, non-cancelable loading dialog. The dialog is created once
 * on first use and reused afterwards.
 */
package com.ixnevan.ui;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.LoadingDialogBuilder;

final class LoadingDialogRunnable2 implements Runnable {
    final BaseActivityBeforeLogin activity;
    final boolean          showFlag;

    LoadingDialogRunnable2(final BaseActivityBeforeLogin activity, final boolean showFlag) {
        this.activity = activity;
        this.showFlag = showFlag;
    }

    @Override
    public final void run() {
        // Any message dialog is dismissed first, whether showing or hiding, so this path never
        // leaves both dialogs up together.
        if (this.activity.messageDialog != null){
            this.activity.messageDialog.dismiss();
        }
        if (this.activity.loadingDialog == null) {
            final LoadingDialogBuilder builder = new LoadingDialogBuilder(LoadingDialogRunnable2.this.activity);

            builder.setMessage(this.activity.getString(R.string.general_loading))
                   .setNonCancelable();

            this.activity.loadingDialog = builder.build();
        }

        // The dialog is built before this check, so hiding when none existed yet creates one only
        // to dismiss it.
        if (this.showFlag)  this.activity.loadingDialog.show();
        else                this.activity.loadingDialog.dismiss();
    }

}

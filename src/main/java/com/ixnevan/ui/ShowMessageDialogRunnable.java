/*
 * Shows a message dialog with an optional title and one close button, only while the activity is
 * not finishing.
 */
package com.ixnevan.ui;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.AlertDialogWrapper;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.utils.Logger;

final class ShowMessageDialogRunnable implements Runnable {
    final BaseActivity activity;
    final String       content;
    final String       title;

    ShowMessageDialogRunnable(BaseActivity activity, String title, String content) {
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    public void run() {
        CustomDialogBuilder builder = new CustomDialogBuilder(this.activity);
        // A null title skips setTitle and leaves whatever title the builder has by default.
        if (this.title != null) {
            builder.setTitle(this.title);
        }
        builder.setMessage(this.content);
        builder.setWrapContent(false);
        builder.setNeutralButton(this.activity.getString(R.string.general_close),
                new CloseMessageDialogListener(this));
        // Checked twice, around building and the log line, so a dialog is not shown once the
        // activity has started finishing.
        if (!this.activity.isFinishing()) {
            AlertDialogWrapper alertDialogWrapper = builder.createLinearDialog();
            Logger.logTagged("BaseActivity", "show dialog");
            if (!this.activity.isFinishing()) {
                alertDialogWrapper.show();
            }
        }
    }
}

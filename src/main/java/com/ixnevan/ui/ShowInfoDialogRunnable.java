/*
 * Shows a message in a dialog with one close button, but only while the activity is not finishing.
 */
package com.ixnevan.ui;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.AlertDialogWrapper;
import com.ixnevan.customviews.CustomDialogBuilder;

final class ShowInfoDialogRunnable implements Runnable {
    final BaseActivity activity;
    final String       message;

    ShowInfoDialogRunnable(BaseActivity baseActivity, String msg) {
        this.activity = baseActivity;
        this.message = msg;
    }

    public void run() {
        CustomDialogBuilder builder = new CustomDialogBuilder(this.activity);
        builder.setMessage(this.message);
        builder.setWrapContent(false);
        builder.setNeutralButton(this.activity.getString(R.string.general_close),
                new CloseInfoDialogListener(this));
        // isFinishing is checked before and after building, so a dialog is not shown on an
        // activity that began finishing while the dialog was built.
        if (!this.activity.isFinishing()) {
            AlertDialogWrapper alert = builder.createLinearDialog();
            if (!this.activity.isFinishing()) {
                alert.show();
            }
        }
    }
}

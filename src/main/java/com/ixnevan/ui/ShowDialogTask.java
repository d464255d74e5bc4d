/*
 * UI task that shows the activity's update dialog, built from the message, positive label, flag
 * and negative label captured at construction.
 */
package com.ixnevan.ui;

final class ShowDialogTask implements Runnable {

    final LoadingActivity activity;

    final String title;

    final String message;

    final String positiveLabel;

    final boolean flag;

    final String negativeLabel;

    final String neutralLabel;

    ShowDialogTask(
            LoadingActivity activity, String title,
            String message, String positiveLabel,
            boolean flag, String negativeLabel, String neutralLabel) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.positiveLabel = positiveLabel;
        this.flag = flag;
        this.negativeLabel = negativeLabel;
        this.neutralLabel = neutralLabel;
    }

    @Override
    public final void run() {
        // A new dialog is built on every run, so running the same task twice shows two dialogs.
        activity.createUpdateDialog(
                message,
                positiveLabel,
                flag,
                negativeLabel
        ).show();
    }
}

/*
 * UI task that builds the activity's network dialog from the given text and shows it.
 */
package com.ixnevan.ui;

final class ShowDialogByTextRunnable implements Runnable {

    final LoadingActivity activity;

    final String text;

    ShowDialogByTextRunnable(LoadingActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        activity.createNetworkDialog(text).show();
    }
}

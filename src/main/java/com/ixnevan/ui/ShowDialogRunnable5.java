/*
 * UI task that builds the activity's connection-lost dialog and shows it.
 */
package com.ixnevan.ui;

final class ShowDialogRunnable5 implements Runnable {

    final LoadingActivity activity;

    ShowDialogRunnable5(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.createConnectionLostDialog().show();
    }
}

/*
 * UI task that sets the loading screen's message view to the text given at construction.
 */
package com.ixnevan.ui;

final class SetStatusTextRunnable implements Runnable {

    final LoadingActivity activity;

    final String text;

    SetStatusTextRunnable(LoadingActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        activity.messageView.setText(text);
    }
}

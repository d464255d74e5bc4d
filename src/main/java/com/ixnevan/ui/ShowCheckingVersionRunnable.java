/*
 * UI task that sets the loading screen's message view to the localized checking-version string.
 */
package com.ixnevan.ui;

import com.dewakartu.indo.R;

final class ShowCheckingVersionRunnable implements Runnable {

    final LoadingActivity activity;

    ShowCheckingVersionRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.messageView.setText(activity.getString(R.string.loading_checking_version));
    }
}

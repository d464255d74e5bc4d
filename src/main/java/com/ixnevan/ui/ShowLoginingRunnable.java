/*
 * UI task that sets the loading screen's message view to the localized logging-in string.
 */
package com.ixnevan.ui;

import com.dewakartu.indo.R;

final class ShowLoginingRunnable implements Runnable {

    final LoadingActivity activity;

    ShowLoginingRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.messageView.setText(activity.getString(R.string.login_logingin));
    }
}

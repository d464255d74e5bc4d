/*
 * UI task that makes the activity's loading roll view visible.
 */
package com.ixnevan.ui;

import android.view.View;

final class ShowProgressRunnable implements Runnable {

    final LoadingActivity activity;

    ShowProgressRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadingRoll.setVisibility(View.VISIBLE);
    }
}

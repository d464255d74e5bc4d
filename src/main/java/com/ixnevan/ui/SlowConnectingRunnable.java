/*
 * Swaps the message from the connecting text to the connecting-slowly text, but only while the
 * connecting text is still shown, so any later status stays untouched.
 */
package com.ixnevan.ui;

import com.dewakartu.indo.R;

final class SlowConnectingRunnable implements Runnable {

    final LoadingActivity activity;

    SlowConnectingRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.messageView.getText().toString().equals(activity.getString(R.string.general_connecting))) {
            activity.messageView.setText(activity.getString(R.string.general_connecting_slowly));
        }
    }
}

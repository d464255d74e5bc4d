/*
 * Shows a short toast after passing the message through LocalizedText.replaceAppName with this
 * activity. Like any toast, it must run on a looper thread such as the UI thread.
 */
package com.ixnevan.ui;

import android.widget.Toast;

import com.ixnevan.utils.LocalizedText;

final class ToastRunnable implements Runnable {
    final BaseActivityBeforeLogin activity;
    final String           message;

    ToastRunnable(final BaseActivityBeforeLogin activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(
            activity.getApplicationContext(),
            LocalizedText.replaceAppName(activity, message),
            Toast.LENGTH_SHORT
        ).show();
    }

}

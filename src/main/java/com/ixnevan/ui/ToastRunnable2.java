/*
 * Shows text as a short toast after passing it through LocalizedText.replaceAppName; it is posted
 * as a runnable because a toast must be created on a thread with a Looper, normally the UI thread.
 */
package com.ixnevan.ui;

import android.widget.Toast;

import com.ixnevan.utils.LocalizedText;

final class ToastRunnable2 implements Runnable {
    final HomeActivity activity;
    final String text;

    ToastRunnable2(final HomeActivity activity, final String text) {
        super();
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity.getApplicationContext(), (CharSequence) LocalizedText.replaceAppName(this.activity, this.text), Toast.LENGTH_SHORT).show();
    }
}

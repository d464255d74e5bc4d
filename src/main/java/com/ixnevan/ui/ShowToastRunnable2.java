/*
 * UI-thread step that shows the given message as a toast built on the application context rather
 * than on the activity.
 */
package com.ixnevan.ui;

import android.widget.Toast;

final class ShowToastRunnable2 implements Runnable {
    final BaseActivity owner;
    final String       message;

    ShowToastRunnable2(BaseActivity owner2, String message) {
        this.owner = owner2;
        this.message = message;
    }

    public final void run() {
        Toast.makeText(this.owner.getApplicationContext(), this.message, 10000).show();
    }
}

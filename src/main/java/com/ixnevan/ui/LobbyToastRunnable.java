/*
 * Shows the given message as a short toast using the application context. Toast.makeText needs a
 * thread with a looper, so the runnable is posted to the UI thread.
 */
package com.ixnevan.ui;

import android.widget.Toast;

final class LobbyToastRunnable implements Runnable {
    final BaseLobby activity;
    final String           message;

    LobbyToastRunnable(final BaseLobby activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(
            this.activity.getApplicationContext(),
            this.message,
            Toast.LENGTH_SHORT
        ).show();
    }

}

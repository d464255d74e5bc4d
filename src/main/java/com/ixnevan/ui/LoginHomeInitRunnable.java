/*
 * Loads LoginHomeActivity's sounds when run; any exception is printed and swallowed, so a sound
 * failure does not propagate to the caller.
 */
package com.ixnevan.ui;

final class LoginHomeInitRunnable implements Runnable {

    final LoginHomeActivity activity;

    LoginHomeInitRunnable(final LoginHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        try {
            activity.loadSounds();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}

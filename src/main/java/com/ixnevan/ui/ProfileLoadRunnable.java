/*
 * Runnable that calls refreshGameList on the home activity and prints the stack trace of any
 * JSONException instead of letting it escape.
 */
package com.ixnevan.ui;

import org.json.JSONException;

final class ProfileLoadRunnable implements Runnable {
    final HomeActivity activity;

    ProfileLoadRunnable(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            this.activity.refreshGameList();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}

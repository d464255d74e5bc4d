/*
 * Handles the server's reply to a password change for ChangePasswordActivity. It holds the new
 * password from the form so that it is saved only after the server answers "ok". Every path hides
 * the loading view first; a reply without "ok" does nothing more.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dewakartu.indo.R;
import com.ixnevan.net.TransportCallback;
import com.ixnevan.net.callback.ObjectPacket;

import org.json.JSONException;

/**
 * Password change reply: "ok" stores the new password where the auto login reads it and closes
 * the screen with RESULT_OK; an error shows its message.
 */
final class ChangePasswordCallback implements TransportCallback {
    final ChangePasswordActivity activity;
    final String newPassword;

    ChangePasswordCallback(final ChangePasswordActivity activity, final String newPassword) {
        this.activity = activity;
        this.newPassword = newPassword;
    }

    @Override
    public final void onResult(ObjectPacket packet) throws JSONException {
        activity.setLoadingVisible(false);
        if (packet.has("ok")) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            // commit writes the preference synchronously, before the in-memory copy in app is
            // updated and the screen closes.
            prefs.edit().putString(activity.getString(R.string.pref_saved_password_key), newPassword).commit();
            activity.app.setSavedPassword(newPassword);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public final void onFailure(String message, int code) {
        // Failure and timeout keep the screen open and show the message with its code.
        activity.setLoadingVisible(false);
        activity.showMessage(message, code);
    }

    @Override
    public final void onTimeout(String message, int code) {
        activity.setLoadingVisible(false);
        activity.showMessage(message, code);
    }
}

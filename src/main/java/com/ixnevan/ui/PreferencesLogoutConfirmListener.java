/*
 * Dialog listener that closes the confirmation dialog, sets RESULT_OK with a boolean logout extra
 * in the result Intent, and finishes PreferencesActivity.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Yes of the logout confirmation: hands the logout to the screen that opened the preferences.
 */
final class PreferencesLogoutConfirmListener implements DialogInterface.OnClickListener {
    final PreferencesActivity activity;

    PreferencesLogoutConfirmListener(final PreferencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent result = new Intent();
        result.putExtra("com.ixnevan.preferences.logout", true);
        // The result must be set before finish, or the caller receives no data.
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}

/*
 * Opens AccountInfoActivity from the application context on tap, leaving PreferencesActivity
 * running underneath.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.view.View;

final class PreferencesAccountInfoClickListener implements View.OnClickListener {

    final PreferencesActivity activity;

    PreferencesAccountInfoClickListener(final PreferencesActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.startActivity(new Intent(activity.getApplicationContext(), AccountInfoActivity.class));
    }
}

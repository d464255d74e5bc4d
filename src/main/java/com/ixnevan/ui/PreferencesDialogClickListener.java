/*
 * Shows the help dialog on tap, but not while PreferencesActivity is finishing, when showing a
 * dialog over its closing window could fail.
 */
package com.ixnevan.ui;

import android.view.View;

final class PreferencesDialogClickListener implements View.OnClickListener {

    final PreferencesActivity activity;

    PreferencesDialogClickListener(final PreferencesActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (!activity.isFinishing()) {
            activity.showHelpDialog()
                    .show();
        }
    }
}

/*
 * Handles a logout tap: when gotoLoginHome returns true a toast refuses the logout, otherwise the
 * activity builds and shows its logout dialog.
 */
package com.ixnevan.ui;

import android.view.View;

import com.dewakartu.indo.R;

final class PreferencesLogoutClickListener implements View.OnClickListener {


    final PreferencesActivity activity;

    PreferencesLogoutClickListener(final PreferencesActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.gotoLoginHome()) {
            activity.showToast(activity.getString(R.string.preferences_deny_logout));
        } else {
            activity.createLogoutDialog()
                    .show();
        }
    }
}

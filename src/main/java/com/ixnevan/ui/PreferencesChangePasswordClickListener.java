/*
 * Opens ChangePasswordActivity with request code 4 only when gotoLoginHome returns false and the
 * account is not a Facebook account; otherwise a toast tells the user the password cannot be
 * changed.
 */
package com.ixnevan.ui;

import android.content.Intent;
import android.view.View;

import com.dewakartu.indo.R;

final class PreferencesChangePasswordClickListener implements View.OnClickListener {


    final PreferencesActivity activity;

    PreferencesChangePasswordClickListener(final PreferencesActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Short-circuit evaluation calls gotoLoginHome first and skips isFacebookAccount when it
        // returns true.
        if (!activity.gotoLoginHome() &&
                !activity.isFacebookAccount()) {
            activity.startActivityForResult(new Intent(activity.getApplicationContext(), ChangePasswordActivity.class), 4);
        } else {
            activity.showToast(activity.getString(R.string.preferences_deny_change_pwd));
        }
    }
}

/*
 * On tap, puts LoginHomeActivity into its loading state and then reloads the device identity, so
 * the indicator appears before the reload begins.
 */
package com.ixnevan.ui;

import android.view.View;

final class LoginHomeRefreshClickListener implements View.OnClickListener {

    final LoginHomeActivity activity;

    LoginHomeRefreshClickListener(final LoginHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        activity.setLoading(true);
        activity.loadDeviceIdentity();
    }
}

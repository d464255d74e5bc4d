/*
 * Click handler that starts a device-id login on the out-game activity, whichever view it is
 * attached to.
 */
package com.ixnevan.ui;

import android.view.View;

final class OutGameButtonListener implements View.OnClickListener {
    final BaseActivityOutGame activity;

    OutGameButtonListener(final BaseActivityOutGame activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        this.activity.loginWithDeviceId();
    }

}

/*
 * Background worker that checks activation for the home screen: when ActivationUtils allows it, it
 * activates and refreshes the profile on this thread; otherwise it hands a dialog request to the
 * UI thread.
 */
package com.ixnevan.ui;

import android.os.Bundle;

import com.ixnevan.activation.ActivationUtils;

final class ActivationCheckThread extends Thread {
    final HomeActivity activity;

    ActivationCheckThread(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        super.run();
        final Bundle bundle = new Bundle();
        bundle.putString("imei", ActivationUtils.getImei(this.activity.getApplicationContext()));
        bundle.putString("type_active", ActivationUtils.activationType);
        bundle.putString("user_id", ((MyApplication) this.activity.getApplication()).getUserProfile().message);
        bundle.putString("dt_id", BaseActivity.channel);
        // canActivate picks the branch; the refusal branch goes through runOnUiThread because a
        // dialog has to be shown from the UI thread.
        if (ActivationUtils.canActivate(this.activity.getApplicationContext())) {
            ActivationUtils.activate(this.activity.getApplicationContext());
            this.activity.refreshProfile();
        } else {
            this.activity.runOnUiThread(new ShowDialogRunnable4(this));
        }
    }
}

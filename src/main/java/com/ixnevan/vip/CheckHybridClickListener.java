package com.ixnevan.vip;

import android.content.Intent;
import android.view.View;

/**
 * "Have an account" button: goes to the PIN login.
 */
final class CheckHybridClickListener implements View.OnClickListener {
    final VipAboutActivity activity;

    CheckHybridClickListener(VipAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), VipPinConfirmActivity.class));
        activity.finish();
    }
}

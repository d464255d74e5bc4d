package com.ixnevan.vip;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    final VipRegisterActivity activity;

    ConfirmClickListener(VipRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // autoLogin validates the form and sends the registration.
        activity.autoLogin();
    }
}

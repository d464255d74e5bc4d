package com.ixnevan.vip;

import android.view.View;

final class PinConfirmBackListener implements View.OnClickListener {
    final VipPinConfirmActivity activity;

    PinConfirmBackListener(VipPinConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}

package com.ixnevan.vip;

import android.view.View;

final class PromotionRegisterListener implements View.OnClickListener {
    final VipPromotionActivity activity;

    PromotionRegisterListener(VipPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Logs in again with the saved account; the reply picks the next VIP screen.
        activity.autoLogin();
    }
}

package com.ixnevan.vip;

import android.view.View;

final class PromotionBackListener implements View.OnClickListener {
    final VipPromotionActivity activity;

    PromotionBackListener(VipPromotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}

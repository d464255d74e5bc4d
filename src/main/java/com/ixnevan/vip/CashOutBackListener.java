package com.ixnevan.vip;

import android.view.View;

final class CashOutBackListener implements View.OnClickListener {
    final VipCashOutActivity activity;

    CashOutBackListener(VipCashOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}

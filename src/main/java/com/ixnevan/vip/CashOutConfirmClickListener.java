package com.ixnevan.vip;

import android.view.View;

final class CashOutConfirmClickListener implements View.OnClickListener {
    final VipCashOutActivity activity;

    CashOutConfirmClickListener(VipCashOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // autoLogin sends the cash-out with the selected card, value and gold.
        activity.autoLogin();
    }
}

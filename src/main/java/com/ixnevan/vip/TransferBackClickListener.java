package com.ixnevan.vip;

import android.view.View;

final class TransferBackClickListener implements View.OnClickListener {
    final VipTransferType activity;

    TransferBackClickListener(VipTransferType activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}

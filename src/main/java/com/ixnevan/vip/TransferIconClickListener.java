package com.ixnevan.vip;

import android.content.Intent;
import android.view.View;

/**
 * The card transfer type: opens the cash-out form.
 */
final class TransferIconClickListener implements View.OnClickListener {
    final VipTransferType activity;

    TransferIconClickListener(VipTransferType activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), VipCashOutActivity.class));
    }
}

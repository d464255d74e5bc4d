package com.ixnevan.vip;

import android.view.View;

final class CashPanelClickListener implements View.OnClickListener {
    final VipBaseActivityOutGame activity;

    CashPanelClickListener(VipBaseActivityOutGame activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // gotoLoginHome opens the transfer types (request 10000).
        activity.gotoLoginHome();
    }
}

package com.ixnevan.vip;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
    final VipBaseActivityOutGame activity;

    BackButtonListener(VipBaseActivityOutGame activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}

package com.ixnevan.vip;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final VipRegisterActivity activity;

    BackClickListener(VipRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}

package com.ixnevan.vip;

import android.view.View;

final class BreadToastClickListener implements View.OnClickListener {
    final VipAboutActivity activity;

    BreadToastClickListener(VipAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}

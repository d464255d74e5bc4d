package com.ixnevan.vip;

import android.view.View;

final class ChangePinBackListener implements View.OnClickListener {
    final VipChangePinActivity activity;

    ChangePinBackListener(VipChangePinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}

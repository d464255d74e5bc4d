package com.ixnevan.vip;

import android.view.View;

final class HelpClickListener implements View.OnClickListener {
    final VipBaseActivityOutGame activity;

    HelpClickListener(VipBaseActivityOutGame activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // loginWithDeviceId is the out-game help: it shows the help dialog.
        activity.loginWithDeviceId();
    }
}

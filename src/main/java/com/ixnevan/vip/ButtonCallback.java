package com.ixnevan.vip;

import android.content.Intent;
import android.view.View;

/**
 * Register button of the VIP introduction.
 */
final class ButtonCallback implements View.OnClickListener {
    final VipAboutActivity activity;

    ButtonCallback(VipAboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), VipRegisterActivity.class));
        activity.finish();
    }
}

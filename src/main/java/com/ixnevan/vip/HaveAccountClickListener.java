package com.ixnevan.vip;

import android.content.Intent;
import android.view.View;

final class HaveAccountClickListener implements View.OnClickListener {
    final VipRegisterActivity activity;

    HaveAccountClickListener(VipRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity.getApplicationContext(), VipPinConfirmActivity.class));
        activity.finish();
    }
}

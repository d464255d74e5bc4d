package com.ixnevan.vip;

import android.content.Intent;
import android.content.DialogInterface;

final class NeutralCloseListener implements DialogInterface.OnClickListener {
    final VipRegisterActivity activity;

    NeutralCloseListener(VipRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The account is registered: it logs in with its PIN next.
        activity.startActivity(new Intent(activity.getApplicationContext(), VipPinConfirmActivity.class));
        activity.finish();
    }
}

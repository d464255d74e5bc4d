package com.ixnevan.vip;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener {
    final VipRegisterActivity activity;

    CloseDialogListener(VipRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

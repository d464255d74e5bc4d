/*
 * Dialog button whose only action is to dismiss the dialog it belongs to.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DismissClickListener3 implements DialogInterface.OnClickListener {

    final LoadingActivity activity;

    DismissClickListener3(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Closes the dialog it is attached to on the shop screen; the stored activity reference is not
 * used in the click.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class DismissDialogListener5 implements DialogInterface.OnClickListener {
    final ShopActivity activity;

    DismissDialogListener5(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}

package com.ixnevan.vip.customviews;

import android.view.View;

/**
 * The top close button only closes the keycode dialog.
 */
final class DialogCloseClickListener implements View.OnClickListener {
    final UdtConfirmDialogBuilder builder;
    final TransparentDialog dialog;

    DialogCloseClickListener(UdtConfirmDialogBuilder builder, TransparentDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}

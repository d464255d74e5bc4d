package com.ixnevan.vip.customviews;

import android.view.View;

/**
 * The exit button closes the keycode dialog and reports that no code was given.
 */
final class DialogExitClickListener implements View.OnClickListener {
    final UdtConfirmDialogBuilder builder;
    final TransparentDialog dialog;

    DialogExitClickListener(UdtConfirmDialogBuilder builder, TransparentDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (builder.userInfo != null) {
            builder.userInfo.onConfirmed(false, null);
        }
    }
}

/*
 * Cancelling the WebDialog's loading progress dialog also dismisses the WebDialog itself, so the
 * hidden page is not left open behind it.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class CancelListener2 implements DialogInterface.OnCancelListener {
    final WebDialog dialog;

    CancelListener2(final WebDialog dialog) {
        this.dialog = dialog;
    }

    // DialogInterface.OnCancelListener
    @Override
    public final void onCancel(DialogInterface dialog) {
        this.dialog.dismiss();
    }
}

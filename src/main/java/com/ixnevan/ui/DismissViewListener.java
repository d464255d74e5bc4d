/*
 * View click handler that dismisses the Dialog passed to its constructor, whichever view was
 * clicked, so it can be set on views inside that dialog's layout.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.view.View;

final class DismissViewListener implements View.OnClickListener {
    final BaseActivityBeforeLogin activity;
    final Dialog                  dialog;

    DismissViewListener(BaseActivityBeforeLogin baseActivityBeforeLogin, Dialog dialog) {
        this.activity = baseActivityBeforeLogin;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Dismisses the WebDialog when the corner close button, which WebDialog.onCreate attaches this
 * listener to, is tapped.
 */
package com.ixnevan.ui;

import android.view.View;

final class CloseClickListener2 implements View.OnClickListener {
    final WebDialog dialog;

    CloseClickListener2(final WebDialog dialog) {
        this.dialog = dialog;
    }

    // View.OnClickListener
    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}

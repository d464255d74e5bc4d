/*
 * Dismisses the WebDialog when the close icon in its optional title bar is tapped.
 */
package com.ixnevan.ui;

import android.view.View;

final class TitleCloseListener implements View.OnClickListener {
    final WebDialog dialog;

    TitleCloseListener(final WebDialog dialog) {
        this.dialog = dialog;
    }

    // View.OnClickListener
    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}

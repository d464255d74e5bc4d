/*
 * Opens dialog id 0 on the update screen when the view it is set on is clicked.
 */
package com.ixnevan.ui;

import android.view.View;

final class ShowUpdateDialogListener implements View.OnClickListener {
    final UpdateActivity activity;

    ShowUpdateDialogListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showDialog(0);
    }
}

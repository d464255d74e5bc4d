/*
 * Exit button of the lost-connection dialog: dismisses the dialog first, then exits the app
 * through the LoginHomeActivity held by LostConnectionRunnable.
 */
package com.ixnevan.ui;

import android.content.DialogInterface;

final class LostConnectionExitListener implements DialogInterface.OnClickListener {

    final LostConnectionRunnable parent;

    LostConnectionExitListener(final LostConnectionRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        parent.activity.exitApp();
    }
}

/*
 * Clears LoginHomeActivity's loading state, then shows a lost-connection dialog. OK reconnects
 * through LostConnectionOkListener and Exit leaves the app through LostConnectionExitListener;
 * both reach the activity through this runnable's field.
 */
package com.ixnevan.ui;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;

final class LostConnectionRunnable implements Runnable {

    final LoginHomeActivity activity;

    LostConnectionRunnable(final LoginHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        activity.setLoading(false);

        CustomDialogBuilder builder = new CustomDialogBuilder(activity);

        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setNotCancelable();
        builder.setMessage(activity.getString(R.string.general_lost_connection));

        builder.setPositiveButton(activity.getString(R.string.general_ok), new LostConnectionOkListener(this));

        builder.setNegativeButton(activity.getString(R.string.general_exit), new LostConnectionExitListener(this));

        builder.createLinearDialog().show();
    }
}

/*
 * Cancel listener that sets the activity's exitType to -1, the same result as a button press
 * through ResetSeatDialogListener.
 */
package com.ixnevan.games;

import android.content.DialogInterface;

final class ResetSeatCancelListener implements DialogInterface.OnCancelListener {
    final GameActivity activity;

    ResetSeatCancelListener(final GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.exitType = -1;
    }
}

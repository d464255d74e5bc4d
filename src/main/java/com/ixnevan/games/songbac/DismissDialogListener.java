/*
 * Close-button handler for the bet-result dialog that dismisses it on click;
 * DialogAutoDismissTimer may also dismiss the same dialog when its countdown ends.
 */
package com.ixnevan.games.songbac;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final BetResultDialogTask outer;
    final Dialog dialog;

    DismissDialogListener(BetResultDialogTask betResultDialogTask,
                          Dialog dialog) {
        this.outer = betResultDialogTask;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}

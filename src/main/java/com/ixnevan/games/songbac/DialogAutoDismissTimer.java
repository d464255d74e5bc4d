/*
 * Dismisses the bet-result dialog when its countdown ends; the ticks in between do nothing.
 */
package com.ixnevan.games.songbac;

import android.app.Dialog;
import android.os.CountDownTimer;

final class DialogAutoDismissTimer extends CountDownTimer {
    final BetResultDialogTask outer;
    final Dialog dialog;

    DialogAutoDismissTimer(BetResultDialogTask betResultDialogTask,
                           Dialog dialog) {
        // The countdown runs 8000 ms in total with a tick every 1000 ms.
        super(8000L, 1000L);
        this.outer = betResultDialogTask;
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
        dialog.dismiss();
        cancel();
    }

    @Override
    public final void onTick(long glancetotalSecs) {
    }
}

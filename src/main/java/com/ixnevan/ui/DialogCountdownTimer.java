/*
 * Ten-second timer for a dialog shown by ShowMessageRunnable2; when it runs out it posts a
 * DialogDismissRunnable to the activity's uiHandler.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.os.CountDownTimer;

final class DialogCountdownTimer extends CountDownTimer {
    final Dialog dialog;
    final ShowMessageRunnable2 runnable;

    DialogCountdownTimer(final ShowMessageRunnable2 runnable, final Dialog dialog) {
        // Runs 10000 ms with 1000 ms ticks, so onFinish fires about ten seconds after start;
        // onTick does no work.
        super(10000L, 1000L);
        this.runnable = runnable;
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
        this.runnable.activity.uiHandler.post(new DialogDismissRunnable(this));
    }

    @Override
    public final void onTick(final long millisUntilFinished) {
    }
}

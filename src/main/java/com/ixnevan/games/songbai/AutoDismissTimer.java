/*
 * Countdown that closes the result dialog opened by ShowResultDialogRunnable once its time runs
 * out. Its per-second ticks do nothing.
 */
package com.ixnevan.games.songbai;

import android.app.Dialog;
import android.os.CountDownTimer;

final class AutoDismissTimer extends CountDownTimer {
   final ShowResultDialogRunnable runnable;
   final Dialog dialog;

   AutoDismissTimer(ShowResultDialogRunnable runnable, Dialog dialog) {
      // The timer runs 28000 ms in total and ticks every 1000 ms.
      super(28000L, 1000L);
      this.runnable = runnable;
      this.dialog = dialog;
   }

   @Override
   public final void onFinish() {
        this.dialog.dismiss();
        this.cancel();
    }

   @Override
   public final void onTick(long millisUntilFinished) {
   }
}

/*
 * Countdown for the current seat's turn in BaiToActivity. When it ends, it finishes that seat's
 * turn with the activity's action callback and a flag for whether the local user is seated. Its
 * five-second ticks do nothing.
 */
package com.ixnevan.games.songbai;

import android.os.CountDownTimer;

final class SeatRefreshTimer extends CountDownTimer {
   final BaiToActivity activity;

   SeatRefreshTimer(BaiToActivity activity, long millisInFuture) {
      super(millisInFuture, 5000L);
      this.activity = activity;
   }

   @Override
   public final void onFinish() {
      // With one seat or none left, expiry does nothing.
      if(this.activity.seats.size() > 1) {
         this.activity.finishSeatTurn(this.activity.currentSeatId, this.activity.actionCallback, this.activity.seats.containsKey(this.activity.app.getUserProfile().message));
      }

   }

   @Override
   public final void onTick(long millisUntilFinished) {
   }
}

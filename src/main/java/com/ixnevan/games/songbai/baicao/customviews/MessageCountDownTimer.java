/*
 * Countdown with a one-second interval. It forwards each tick as a TickTask and the end as a
 * FinishTask to the owning TimeCounterMessage's handler, so the view changes happen on that
 * handler's thread.
 */
package com.ixnevan.games.songbai.baicao.customviews;

import android.os.CountDownTimer;

final class MessageCountDownTimer extends CountDownTimer {
   final TimeCounterMessage message;

   MessageCountDownTimer(TimeCounterMessage message, long millis) {
      super(millis, 1000L);
      this.message = message;
   }

   @Override
   public final void onFinish() {
      this.message.handler.post(new FinishTask(this));
   }

   @Override
   public final void onTick(long millisUntilFinished) {
      this.message.handler.post(new TickTask(this, millisUntilFinished));
   }
}

/*
 * Carries one tick's remaining milliseconds to setTime, which shows whole seconds. For example,
 * 4500 ms remaining displays as 4.
 */
package com.ixnevan.games.songbai.baicao.customviews;

final class TickTask implements Runnable {
   final long millisUntilFinished;
   final MessageCountDownTimer timer;

   TickTask(MessageCountDownTimer timer, long millisUntilFinished) {
      this.timer = timer;
      this.millisUntilFinished = millisUntilFinished;
   }

   @Override
   public final void run() {
      this.timer.message.setTime(this.millisUntilFinished);
   }
}

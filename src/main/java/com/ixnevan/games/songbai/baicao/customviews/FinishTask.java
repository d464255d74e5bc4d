/*
 * Runs when the countdown ends. It hides the banner and clears its running flag, so a later
 * showMessage call can start a new countdown.
 */
package com.ixnevan.games.songbai.baicao.customviews;

import android.view.View;

final class FinishTask implements Runnable {
   final MessageCountDownTimer timer;

   FinishTask(MessageCountDownTimer timer) {
      this.timer = timer;
   }

   @Override
   public final void run() {
      this.timer.message.setVisibility(View.GONE);
      this.timer.message.running = false;
      if(this.timer.message.listener != null) {
         ChipCounter listener = this.timer.message.listener;
      }

   }
}

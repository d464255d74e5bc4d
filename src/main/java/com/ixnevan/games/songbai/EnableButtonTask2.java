/*
 * Turns the continue button of the action controls back on; ErrorResultListener posts it after
 * showing a timeout message.
 */
package com.ixnevan.games.songbai;

final class EnableButtonTask2 implements Runnable {
   final ErrorResultListener listener;

   EnableButtonTask2(ErrorResultListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      this.listener.activity.activity.actionControls.getContinueButton().setEnabled(true);
   }
}

/*
 * Puts the action controls back into state 2 on the UI thread when GameActionListener finds seats
 * not yet ready.
 */
package com.ixnevan.games.songbai;

final class RetryStateTask implements Runnable {
   final GameActionListener parent;

   RetryStateTask(GameActionListener parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      this.parent.activity.actionControls.applyState(2);
   }
}

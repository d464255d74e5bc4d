/*
 * Runs on the UI handler after GameResultListener has loaded pending deals, and switches the
 * activity's action controls to state 4.
 */
package com.ixnevan.games.songbai;

final class ActionPanelRefreshTask implements Runnable {
   final GameResultListener listener;

   ActionPanelRefreshTask(GameResultListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      this.listener.activity.activity.actionControls.applyState(4);
   }
}

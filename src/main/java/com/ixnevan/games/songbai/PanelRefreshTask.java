/*
 * Puts the activity's action controls into state 4, reaching them through a
 * TienlenActionListener's activity field.
 */
package com.ixnevan.games.songbai;

final class PanelRefreshTask implements Runnable {
   final TienlenActionListener activity;

   PanelRefreshTask(TienlenActionListener listener) {
      this.activity = listener;
   }

   @Override
   public final void run() {
      this.activity.activity.actionControls.applyState(4);
   }
}

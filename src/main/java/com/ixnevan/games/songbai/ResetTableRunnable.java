/*
 * Prepares the CangKuLan table. It shows the center card, clears result alerts, and resets the
 * action controls to state -1 only when the local user has a seat.
 */
package com.ixnevan.games.songbai;

final class ResetTableRunnable implements Runnable {
   final CangKuLanActivity activity;

   ResetTableRunnable(CangKuLanActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.cardController.setCenterCardVisible(true);
      this.activity.resultAlertController.clearAlerts();
      if(this.activity.seats.containsKey(this.activity.app.getUserProfile().message)) {
         this.activity.actionControls.applyState(-1);
      }

   }
}

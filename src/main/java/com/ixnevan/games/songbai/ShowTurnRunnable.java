/*
 * Posted after a card-game request times out. If the activity's current player is the local user,
 * it sets the action controls to state 8.
 */
package com.ixnevan.games.songbai;

final class ShowTurnRunnable implements Runnable {
   final DealCallback dealCallback;

   ShowTurnRunnable(DealCallback dealCallback) {
      this.dealCallback = dealCallback;
   }

   @Override
   public final void run() {
      if(this.dealCallback.callback.activity.currentPlayerId.equals(this.dealCallback.callback.activity.app.getUserProfile().message)) {
         this.dealCallback.callback.activity.actionControls.applyState(8);
      }

   }
}

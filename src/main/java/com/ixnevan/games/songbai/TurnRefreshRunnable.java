/*
 * Shows the stored roomId string as a network notice through the owner's parent activity. If the
 * current player is the local user, it returns the action controls to state 4.
 */
package com.ixnevan.games.songbai;

final class TurnRefreshRunnable implements Runnable {
   final String roomId;
   final PlayResponseListener owner;

   TurnRefreshRunnable(PlayResponseListener owner, String roomId) {
      this.owner = owner;
      this.roomId = roomId;
   }

   @Override
   public final void run() {
      this.owner.parent.activity.showNetworkNotice(this.roomId);
      if(this.owner.parent.activity.currentPlayerId.equals(this.owner.parent.activity.app.getUserProfile().message)) {
         this.owner.parent.activity.actionControls.applyState(4);
      }

   }
}

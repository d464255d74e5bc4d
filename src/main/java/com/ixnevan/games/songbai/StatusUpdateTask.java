/*
 * Posted by GameResultListener on a timeout. It shows the message as a network notice and, only
 * when currentPlayerId equals the user's profile message, puts the action controls into state 4.
 */
package com.ixnevan.games.songbai;

final class StatusUpdateTask implements Runnable {
   final GameResultListener owner;
   final String message;

   StatusUpdateTask(GameResultListener owner, String message) {
      this.owner = owner;
      this.message = message;
   }

   @Override
   public final void run() {
      this.owner.activity.activity.showNetworkNotice(this.message);
      if(this.owner.activity.activity.currentPlayerId.equals(this.owner.activity.activity.app.getUserProfile().message)) {
         this.owner.activity.activity.actionControls.applyState(4);
      }

   }
}

/*
 * Starts the local player's turn. Only when currentPlayerId equals the user's profile message does
 * it look up that seat and pass it to onTurnStarted.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.GameException;

final class CurrentSeatTask implements Runnable {
   final BaiToActivity activity;

   CurrentSeatTask(BaiToActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if(this.activity.currentPlayerId.equals(this.activity.app.getUserProfile().message)) {
         try {
            this.activity.onTurnStarted(this.activity.seats.get(this.activity.currentPlayerId));
         } catch (GameException e) {
            e.printStackTrace();
         }
      }

   }
}

/*
 * Completion handler for the card move started by DealRunnable. When the reported id matches the
 * local user's id, it removes the dealt card from the seat. In every case it clears the discard
 * row's animation and wakes one thread waiting on pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;
import com.ixnevan.utils.GameException;

final class DealFinishCallback implements MessageCallback {
   final PlayerSeat seat;
   final DealRunnable runnable;

   DealFinishCallback(DealRunnable runnable, PlayerSeat seat) {
      this.runnable = runnable;
      this.seat = seat;
   }

   @Override
   public final void onMessage(String playerId) {
      if(playerId.equals(this.runnable.activity.app.getUserProfile().message)) {
         try {
            // Passes -1 as the second argument, the same value DealRunnable gives sendCard.
            this.seat.removeCard(this.runnable.card, -1);
         } catch (GameException e) {
         }
      }

      this.seat.getDiscardRow().clearAnimation();
      // Java requires the caller to hold pauseLock's monitor before calling notify, or it throws
      // IllegalMonitorStateException.
      synchronized(this.runnable.activity.pauseLock) {
         this.runnable.activity.pauseLock.notify();
      }
   }
}

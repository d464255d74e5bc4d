/*
 * Sets whether a player's seat is revealed: state 1 reveals it, and any other value hides it.
 * Player ids without a seat are ignored.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.BaiVietSeat;

final class SetSeatStateRunnable implements Runnable {
   final BaiVietActivity activity;
   final String playerId;
   final int state;

   SetSeatStateRunnable(BaiVietActivity activity, String playerId, int state) {
      this.activity = activity;
      this.playerId = playerId;
      this.state = state;
   }

   @Override
   public final void run() {
      BaiVietSeat seat = (BaiVietSeat)this.activity.seats.get(this.playerId);
      if(seat != null) {
         boolean revealed;
         // Examples: state 0 and state 2 both give revealed false.
         if(this.state == 1) {
            revealed = true;
         } else {
            revealed = false;
         }

         seat.setRevealed(revealed);
      }

   }
}

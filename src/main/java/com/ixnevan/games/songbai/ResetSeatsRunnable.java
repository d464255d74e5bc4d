/*
 * Clears the selected state on every seat, then reveals and selects the seat of the given player
 * id. If that id has no seat, every seat ends up unselected.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.SeatGeneral;

import java.util.Enumeration;

final class ResetSeatsRunnable implements Runnable {
   final BaiVietActivity activity;
   final String playerId;

   ResetSeatsRunnable(BaiVietActivity activity, String playerId) {
      this.activity = activity;
      this.playerId = playerId;
   }

   @Override
   public final void run() {
      Enumeration<SeatGeneral> seats = this.activity.seats.elements();

      while(seats.hasMoreElements()) {
         BaiVietSeat seat = (BaiVietSeat)seats.nextElement();
         seat.setSelectedState(false);
      }

      // This runs after the loop, so the chosen seat's selection is not cleared again.
      BaiVietSeat selected = (BaiVietSeat)this.activity.seats.get(this.playerId);
      if(selected != null) {
         selected.setRevealed(true);
         selected.setSelectedState(true);
      }

   }
}

/*
 * Clears the table's round display on the UI thread. It removes the divider from the user's seat
 * and leaves the sort layout, then resets the status, sort state, refresh and card visibility of
 * every active seat, and finally hides the timer.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;
import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;

import java.util.Enumeration;

final class ResetSeatsTask implements Runnable {
   final MauBinhActivity activity;

   ResetSeatsTask(MauBinhActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      PlayerSeat ownSeat = (PlayerSeat)this.activity.seats.get(this.activity.app.getUserProfile().message);
      // The user may have no seat or an inactive one, and then the divider and layout stay as they
      // are.
      if(ownSeat != null && ownSeat.active) {
         ownSeat.hideDivider();
         this.activity.setLayoutToUserSort(false);
      }

      Enumeration<SeatGeneral> seatList = this.activity.seats.elements();

      while(seatList.hasMoreElements()) {
         MauBinhSeat seat = (MauBinhSeat)seatList.nextElement();
         // Inactive seats are left untouched.
         if(seat.active) {
            seat.showStatus(0);
            seat.onSortDone(false);
            seat.onUpdate();
            seat.setCardsHidden(false);
         }
      }

      this.activity.timer.hide();
      // 8 is View.GONE, so the timer also stops taking layout space, beyond hide().
      this.activity.timer.setVisibility(8);
   }
}

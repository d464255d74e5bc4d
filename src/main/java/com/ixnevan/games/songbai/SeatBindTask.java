/*
 * Adds the chip display for one seat. It looks the seat up by key in the activity's seat map and
 * hands it, with the numeric id, to the chip controller.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.utils.Logger;

final class SeatBindTask implements Runnable {
   final BaiToActivity activity;
   final long seatId;
   final String seatKey;

   SeatBindTask(BaiToActivity activity, long seatId, String seatKey) {
      this.activity = activity;
      this.seatId = seatId;
      this.seatKey = seatKey;
   }

   @Override
   public final void run() {
      try {
         this.activity.chipController.addChipForSeat(this.seatId, this.activity.seats.get(this.seatKey));
      } catch (Exception e) {
         Logger.logError(this.getClass().getName(), "Error:" + e.getMessage(), e);
      }

   }
}

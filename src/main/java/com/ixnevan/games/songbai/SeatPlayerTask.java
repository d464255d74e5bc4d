/*
 * Finds the local user's seat by profile key, casts it to PlayerSeat and calls clearAndRefresh on
 * it. The cast fails if that seat has another type.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.tienlen.customviews.PlayerSeat;

final class SeatPlayerTask implements Runnable {
   final TienlenActivity activity;

   SeatPlayerTask(TienlenActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      ((PlayerSeat)this.activity.seats.get(this.activity.app.getUserProfile().message)).clearAndRefresh();
   }
}

/*
 * Marks a player's seat as flagged on the UI thread: it shows status 200 and reveals the cards,
 * which reverses SeatDisableTask.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;

final class SeatEnableTask implements Runnable {
   final MauBinhActivity activity;
   final String playerId;

   SeatEnableTask(MauBinhActivity activity, String playerId) {
      this.activity = activity;
      this.playerId = playerId;
   }

   @Override
   public final void run() {
      MauBinhSeat seat = (MauBinhSeat)this.activity.seats.get(this.playerId);
      seat.showStatus(200);
      seat.setCardsHidden(false);
      // The flag is set after the view changes, the opposite of SeatDisableTask.
      seat.flagged = true;
   }
}

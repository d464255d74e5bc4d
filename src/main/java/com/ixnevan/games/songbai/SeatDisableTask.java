/*
 * Marks a player's seat as unflagged on the UI thread: it shows status 201 and hides the cards;
 * SeatEnableTask reverses all three.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;

final class SeatDisableTask implements Runnable {
   final MauBinhActivity activity;
   final String playerId;

   SeatDisableTask(MauBinhActivity activity, String playerId) {
      this.activity = activity;
      this.playerId = playerId;
   }

   @Override
   public final void run() {
      MauBinhSeat seat = (MauBinhSeat)this.activity.seats.get(this.playerId);
      seat.showStatus(201);
      seat.setCardsHidden(true);
      // flagged is cleared after the view changes, while SeatEnableTask sets it.
      seat.flagged = false;
   }
}

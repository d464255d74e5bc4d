/*
 * Starts moving a seat's hidden cards to their default place on the UI thread. A
 * SeatPrepareCallback adds a blank card to the seat for each message it receives.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;
import com.ixnevan.utils.GameException;

final class SeatPrepareTask implements Runnable {
   final MauBinhActivity activity;
   final MauBinhSeat seat;

   SeatPrepareTask(MauBinhActivity activity, MauBinhSeat seat) {
      this.activity = activity;
      this.seat = seat;
   }

   @Override
   public final void run() {
      try {
         if(false) {
            throw (GameException)null;
         }
         // The trailing true is passed through to sendHideCardToDefault unchanged.
         this.activity.cardController.sendHideCardToDefault(this.seat, new SeatPrepareCallback(this), true);
      } catch (GameException e) {
      }

   }
}

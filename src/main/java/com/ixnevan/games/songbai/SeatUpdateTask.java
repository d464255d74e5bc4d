/*
 * Shows a chat bubble on the local user's seat, passing the stored seatKey string as the bubble
 * argument.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.BaiToSeat;

final class SeatUpdateTask implements Runnable {
   final String seatKey;
   final BaiToActivity activity;

   SeatUpdateTask(BaiToActivity activity, String seatKey) {
      this.activity = activity;
      this.seatKey = seatKey;
   }

   @Override
   public final void run() {
      BaiToSeat seat = (BaiToSeat)this.activity.seats.get(this.activity.app.getUserProfile().message);
      // The map lookup can return null, and then nothing is shown.
      if(seat != null) {
         seat.showChatBubble(this.seatKey);
      }

   }
}

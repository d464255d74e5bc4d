/*
 * Returns cards to the user's own seat on the UI thread and leaves the user-sort layout.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;
import com.ixnevan.object.Card;

final class ShowCardsTask2 implements Runnable {
   final MauBinhActivity activity;
   final int seatIndex;
   final String playerId;
   final Card[] cards;

   ShowCardsTask2(MauBinhActivity activity, int seatIndex, String playerId, Card[] cards) {
      this.activity = activity;
      this.seatIndex = seatIndex;
      this.playerId = playerId;
      this.cards = cards;
   }

   @Override
   public final void run() {
      // Always works on the user's own seat; the stored seatIndex and playerId are read but do not
      // affect the result.
      PlayerSeat seat = (PlayerSeat)this.activity.seats.get(this.activity.app.getUserProfile().message);
      int seatIndex = this.seatIndex;
      String playerId = this.playerId;
      // Cards are returned before the layout changes.
      seat.returnCards(this.cards);
      this.activity.setLayoutToUserSort(false);
   }
}

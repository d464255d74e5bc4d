/*
 * Moves the given card groups back on the user's own seat on the UI thread, leaves the user-sort
 * layout and ends sorting with true.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.CardGroupData;
import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;

final class ShowHandCardsTask implements Runnable {
   final MauBinhActivity activity;
   final int seatIndex;
   final String playerId;
   final CardGroupData[] handCards;

   ShowHandCardsTask(MauBinhActivity activity, int seatIndex, String playerId, CardGroupData[] handCards) {
      this.activity = activity;
      this.seatIndex = seatIndex;
      this.playerId = playerId;
      this.handCards = handCards;
   }

   @Override
   public final void run() {
      // Only the user's own seat is used; seatIndex and playerId are copied but not used.
      PlayerSeat seat = (PlayerSeat)this.activity.seats.get(this.activity.app.getUserProfile().message);
      int seatIndex = this.seatIndex;
      String playerId = this.playerId;
      // The groups are moved before the layout switch and the sort-done call, in that order.
      seat.moveCardsBack(this.handCards);
      this.activity.setLayoutToUserSort(false);
      seat.onSortDone(true);
   }
}

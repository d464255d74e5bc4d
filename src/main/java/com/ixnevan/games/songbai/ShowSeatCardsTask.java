/*
 * Shows the given card groups as a result on the user's own seat on the UI thread, passing the
 * stored seat index and player id to showResult.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.CardGroupData;
import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;

final class ShowSeatCardsTask implements Runnable {
   final MauBinhActivity activity;
   final int seatIndex;
   final String playerId;
   final CardGroupData[] handCards;

   ShowSeatCardsTask(MauBinhActivity activity, int seatIndex, String playerId, CardGroupData[] handCards) {
      this.activity = activity;
      this.seatIndex = seatIndex;
      this.playerId = playerId;
      this.handCards = handCards;
   }

   @Override
   public final void run() {
      ((PlayerSeat)this.activity.seats.get(this.activity.app.getUserProfile().message)).showResult(this.seatIndex, this.playerId, this.handCards);
   }
}

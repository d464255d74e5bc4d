/*
 * Applies a round's final results to the seats on the UI thread. For each PlayerInfo it reveals
 * that player's cards, adds any positive gold to the seat's displayed cash and shows the bet
 * amount through the Mau Binh result alert controller.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.GameResultAlertControllerMauBinh;
import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;

final class ApplyResultsRetryTask implements Runnable {
   final MauBinhActivity activity;
   final PlayerInfo[] results;

   ApplyResultsRetryTask(MauBinhActivity activity, PlayerInfo[] results) {
      this.activity = activity;
      this.results = results;
   }

   @Override
   public final void run() {
      int i = 0;

      try {
         // Handles the results in array order; any exception stops the loop, so results after a
         // failing entry are not shown.
         for(; i < this.results.length; ++i) {
            PlayerInfo result = this.results[i];
            // The player id must map to a seat in activity.seats; a missing seat gives null and
            // ends the loop.
            MauBinhSeat seat = (MauBinhSeat)this.activity.seats.get(result.playerId);
            int rank = result.rank;
            String nickname = result.nickname;
            long gold = result.gold;
            seat.showCards(nickname, result.cards, result.seatIndex);
            // Losses are not subtracted here: cash 300 with gold 150 shows 450, and gold -50
            // leaves 300 while showBetMoney still gets -50.
            if(result.gold > 0L) {
               seat.setCash(seat.getCashValue() + result.gold);
            }

            ((GameResultAlertControllerMauBinh)this.activity.resultAlertController).showBetMoney(result.gold, seat);
         }

      } catch (Exception e) {
      }
   }
}

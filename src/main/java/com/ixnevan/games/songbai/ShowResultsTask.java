/*
 * Shows each player's round result on the UI thread. A nonzero rank brings up a win or loss alert,
 * over the user's own seat or centered on another player's seat. Other players' cards are set from
 * the result. Positive gold is added to the seat's cash and the bet amount is shown.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.GameResultAlertControllerMauBinh;
import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;

final class ShowResultsTask implements Runnable {
   final MauBinhActivity activity;
   final PlayerInfo[] results;

   ShowResultsTask(MauBinhActivity activity, PlayerInfo[] results) {
      this.activity = activity;
      this.results = results;
   }

   @Override
   public final void run() {
      try {
         // Any exception ends the loop, and later results are not shown.
         for(int i = 0; i < this.results.length; ++i) {
            PlayerInfo result = this.results[i];
            MauBinhSeat seat = (MauBinhSeat)this.activity.seats.get(result.playerId);
            // Only the sign of rank matters here: -3 gives -1 and 2 gives 1.
            if(result.rank != 0) {
               if(seat.getPlayerInfo().message.equals(this.activity.app.getUserProfile().message)) {
                  ((GameResultAlertControllerMauBinh)this.activity.resultAlertController).showAlert(result.rank < 0 ? -1 : 1, seat, this.activity.getWindowManager());
               } else {
                  int rank = result.rank;
                  String nickname = result.nickname;
                  long gold = result.gold;
                  seat.setCards(result.cards);
                  ((GameResultAlertControllerMauBinh)this.activity.resultAlertController).showCenteredResult(this.activity.getWindowManager(), result.rank < 0 ? -1 : 1, seat);
               }
            } else if(!seat.getPlayerInfo().message.equals(this.activity.app.getUserProfile().message)) {
               int rank = result.rank;
               String nickname = result.nickname;
               long gold = result.gold;
               seat.setCards(result.cards);
            }

            // Cash 800 with gold 200 shows 1000; zero or negative gold leaves the cash but still
            // goes to showBetMoney.
            if(result.gold > 0L) {
               seat.setCash(seat.getCashValue() + result.gold);
            }

            ((GameResultAlertControllerMauBinh)this.activity.resultAlertController).showBetMoney(result.gold, seat);
         }
      } catch (Exception e) {
      }

   }
}

/*
 * Shows a round's outcome on the UI thread. It first clears the cards of every active seat. Then,
 * for each result, it shows an alert chosen by whether the gold is positive: as a seat alert for
 * the user or centered for others. It also credits positive gold to the seat's cash and shows the
 * bet amount.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.maubinh.customviews.GameResultAlertControllerMauBinh;
import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;

import java.util.Enumeration;

final class ShowRoundResultsTask implements Runnable {
   final MauBinhActivity activity;
   final PlayerInfo[] results;

   ShowRoundResultsTask(MauBinhActivity activity, PlayerInfo[] results) {
      this.activity = activity;
      this.results = results;
   }

   @Override
   public final void run() {
      Enumeration<SeatGeneral> seatList = this.activity.seats.elements();

      while(seatList.hasMoreElements()) {
         MauBinhSeat seat = (MauBinhSeat)seatList.nextElement();
         // Cards are cleared before any result is shown, so no old hand stays under the alerts.
         if(seat.active) {
            seat.clearCards();
         }
      }

      for(int i = 0; i < this.results.length; ++i) {
         PlayerInfo result = this.results[i];
         MauBinhSeat seat = (MauBinhSeat)this.activity.seats.get(result.playerId);
         // Gold above 0 gives alert type 0; zero or negative gold gives -2, so gold 0 counts as
         // -2.
         if(seat.getPlayerInfo().message.equals(this.activity.app.getUserProfile().message)) {
            ((GameResultAlertControllerMauBinh)this.activity.resultAlertController).showAlert(result.gold > 0L ? 0 : -2, seat, this.activity.getWindowManager());
         } else {
            ((GameResultAlertControllerMauBinh)this.activity.resultAlertController).showCenteredResult(this.activity.getWindowManager(), result.gold > 0L ? 0 : -2, seat);
         }

         // Only winnings change the cash: 400 plus 150 shows 550.
         if(result.gold > 0L) {
            seat.setCash(seat.getCashValue() + result.gold);
         }

         ((GameResultAlertControllerMauBinh)this.activity.resultAlertController).showBetMoney(result.gold, seat);
      }

   }
}

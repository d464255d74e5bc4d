/*
 * Checks whether a seat is still in the round and, if so, applies the bet updates carried by a
 * server message on the UI thread. For an active seat it shows each listed bet and sets that
 * player's cash. It then moves the user's own seat into state 5 while play is on, and hides the
 * timer once play or the countdown has stopped. Every call ends with a debug log of the seat and
 * its active flag.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;

final class InRoundCheckTask implements Runnable {
   final MauBinhActivity activity;
   final MauBinhSeat seat;
   final JSONArray message;

   InRoundCheckTask(MauBinhActivity activity, MauBinhSeat seat, JSONArray message) {
      this.activity = activity;
      this.seat = seat;
      this.message = message;
   }

   @Override
   public final void run() {
      try {
         // An inactive seat skips every update below and is only logged.
         if(this.seat.active) {
            // Index 4 is an array of entries of the form [playerId, amount, cash].
            JSONArray bets = this.message.getJSONArray(4);

            for(int i = 0; i < bets.length(); ++i) {
               JSONArray bet = bets.getJSONArray(i);
               MauBinhSeat betSeat = (MauBinhSeat)this.activity.seats.get(bet.getString(0));
               // The amount at entry index 1 is shown as the bet, and the cash at entry index 2
               // replaces the seat's cash outright rather than being added to it.
               this.activity.resultAlertController.showBetMoney(bet.getLong(1), betSeat);
               betSeat.setCash(bet.getLong(2));
            }

            // The controls move to state 5 with the normal layout only when this seat is the
            // user's own and a game is in progress.
            if(this.seat.getPlayerInfo().message.equals(this.activity.app.getUserProfile().message) && this.activity.isPlaying) {
               this.activity.setLayoutToUserSort(false);
               this.activity.actionControls.applyState(5);
            }

            // The timer is hidden once play has stopped or the timer is no longer counting.
            if(!this.activity.isPlaying || !this.activity.timer.isCounting()) {
               this.activity.timer.hide();
            }
         }

         Logger.logDebug("MauBinhActivity", "check inround: " + this.seat.getPlayerInfo().message + ", " + this.seat.active);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}

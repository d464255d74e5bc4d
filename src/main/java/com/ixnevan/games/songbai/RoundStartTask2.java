/*
 * Starts a sorting round on the UI thread. It shows the timer for the full duration and sets the
 * action controls. A turnMode of 1 uses the sort state at message index 1 to choose the user-sort
 * layout with state 7 or state 5, and any other mode applies state 5. It then hides the cards of
 * every other active player and marks them with status 201. Last, it settles the layout again for
 * the user's own seat.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.ProgressView;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;

import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;

final class RoundStartTask2 implements Runnable {
   final MauBinhActivity activity;
   final int turnMode;
   final JSONArray message;

   RoundStartTask2(MauBinhActivity activity, int turnMode, JSONArray message) {
      this.activity = activity;
      this.turnMode = turnMode;
      this.message = message;
   }

   @Override
   public final void run() {
      this.activity.timer.setVisibility(0);
      // The timer shows whole seconds: a totalDuration of 30000 shows 30.
      this.activity.timer.showMessage("", ProgressView.totalDuration / 1000);
      if(this.turnMode == 1) {
         int sortState = 0;

         try {
            // If index 1 reads but index 2 fails, sortState keeps the index 1 value. If index 1
            // fails, sortState stays 0 and the sort path is taken.
            sortState = this.message.getInt(1);
            this.message.getString(2);
         } catch (JSONException e) {
         }

         // A sort state of 0 or below, or one that cannot be read, gives the user-sort layout and
         // state 7; a positive value gives state 5 below.
         if(sortState <= 0) {
            this.activity.setLayoutToUserSort(true);
            this.activity.actionControls.applyState(7);
         }

         // onRelease is called on the user's seat between the two sort-state checks.
         this.activity.seats.get(this.activity.app.getUserProfile().message).onRelease();
         if(sortState > 0) {
            this.activity.actionControls.applyState(5);
         }
      } else {
         this.activity.actionControls.applyState(5);
      }

      Enumeration<SeatGeneral> seatList = this.activity.seats.elements();

      while(seatList.hasMoreElements()) {
         MauBinhSeat seat = (MauBinhSeat)seatList.nextElement();
         // The user's own seat is skipped, so their cards stay visible.
         if(seat.active && !seat.getPlayerInfo().message.equals(this.activity.app.getUserProfile().message)) {
            seat.showStatus(201);
            seat.setCardsHidden(true);
         }
      }

      MauBinhSeat ownSeat = (MauBinhSeat)this.activity.seats.get(this.activity.app.getUserProfile().message);
      boolean ownTurn;
      // ownTurn needs both a seat for the user and turnMode 1.
      if(ownSeat != null && this.turnMode == 1) {
         ownTurn = true;
      } else {
         ownTurn = false;
      }

      // This layout call is overridden by the branches below, which set it again.
      this.activity.setLayoutToUserSort(ownTurn);
      // Index 1 is read again with the same rule: 0 or unreadable leads to the sort layout and
      // mode 7.
      if(ownTurn) {
         int sortState = 0;

         try {
            sortState = this.message.getInt(1);
            this.message.getString(2);
         } catch (JSONException e) {
         }

         if(sortState <= 0) {
            this.activity.setLayoutToUserSort(true);
            this.activity.actionControls.applyState(7);
         } else {
            this.activity.setLayoutToUserSort(false);
         }
      } else {
         this.activity.setLayoutToUserSort(false);
      }

      // Outside the user's turn the controls end in state 5; in the user's turn they keep state 7
      // or the state 5 set earlier.
      if(!ownTurn) {
         this.activity.actionControls.applyState(5);
      }

   }
}

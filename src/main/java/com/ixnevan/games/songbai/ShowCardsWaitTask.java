/*
 * Arranges the user's cards on the UI thread and then puts the controls into state 5.
 * NotifyObserver wakes the thread waiting on the activity's pauseLock once the arrangement reports
 * back.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.maubinh.customviews.PlayerSeat;
import com.ixnevan.object.Card;

final class ShowCardsWaitTask implements Runnable {
   final MauBinhActivity activity;
   final Card[] cards;

   ShowCardsWaitTask(MauBinhActivity activity, Card[] cards) {
      this.activity = activity;
      this.cards = cards;
   }

   @Override
   public final void run() {
      PlayerSeat seat = (PlayerSeat)this.activity.seats.get(this.activity.app.getUserProfile().message);
      // An empty card array or an inactive seat skips the arrangement, so no notify comes from
      // this task.
      if(this.cards.length > 0 && seat.active) {
         seat.onUpdate();
         seat.arrangeCards(this.cards, new NotifyObserver(this));
      }

      // State 5 is applied whether or not an arrangement started.
      this.activity.actionControls.applyState(5);
   }
}

/*
 * UI step that moves a card for the local player. It hides the card indicator, sets the action
 * controls to state 3 and refreshes the user's seat. It then has cardController.sendCard animate
 * the card from that seat to the same seat, and DealFinishCallback handles the end.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class DealRunnable implements Runnable {
   final CangKuLanActivity activity;
   final Card card;

   DealRunnable(CangKuLanActivity activity, Card card) {
      this.activity = activity;
      this.card = card;
   }

   @Override
   public final void run() {
      this.activity.cardController.setIndicatorVisible(false);
      this.activity.actionControls.applyState(3);
      // Seats are keyed by player id, and the local id is the user profile's message field. With
      // no seat for that id, only the indicator and the controls change.
      PlayerSeat seat = (PlayerSeat)this.activity.seats.get(this.activity.app.getUserProfile().message);
      if(seat != null) {
         seat.onUpdate();

         try {
            this.activity.cardController.sendCard(seat, -1, seat, this.card, 1, new DealFinishCallback(this, seat), this.activity.isActive);
         } catch (GameException e) {
         }
      }

   }
}

/*
 * Holds the source seat, target seat, card, count and keep flag for one card move. On run it has
 * cardController.sendCard animate the move, passing the activity's isActive flag. PlayCardCallback
 * reads these fields back when the move ends.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class PlayCardRunnable implements Runnable {
   final CangKuLanActivity activity;
   final PlayerSeat fromSeat;
   final PlayerSeat toSeat;
   final Card card;
   final int count;
   final boolean keepShownCard;

   PlayCardRunnable(CangKuLanActivity activity, PlayerSeat fromSeat, PlayerSeat toSeat, Card card, int count, boolean keepShownCard) {
      this.activity = activity;
      this.fromSeat = fromSeat;
      this.toSeat = toSeat;
      this.card = card;
      this.count = count;
      this.keepShownCard = keepShownCard;
   }

   @Override
   public final void run() {
      try {
         // Passes 1 as the second argument, where DealRunnable passes -1.
         this.activity.cardController.sendCard(this.fromSeat, 1, this.toSeat, this.card, this.count, new PlayCardCallback(this), this.activity.isActive);
      } catch (GameException e) {
         e.printStackTrace();
      }

   }
}

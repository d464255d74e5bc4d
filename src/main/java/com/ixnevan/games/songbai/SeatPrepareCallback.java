/*
 * Receives messages from the card controller while a seat's hidden cards are being moved, and adds
 * one blank Card to that seat for each message. The message text is not read.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;

final class SeatPrepareCallback implements MessageCallback {
   final SeatPrepareTask parent;

   SeatPrepareCallback(SeatPrepareTask parent) {
      this.parent = parent;
   }

   @Override
   public final void onMessage(String message) {
      try {
         if(false) {
            throw (GameException)null;
         }
         // Each call adds exactly one new default Card, so the seat gains as many cards as
         // messages arrive.
         this.parent.seat.addCard(new Card());
      } catch (GameException e) {
         e.printStackTrace();
      }

   }
}

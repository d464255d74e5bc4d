package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.MessageCallback;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

/**
 * Completion handler for the card move started by PlayCardRunnable. Unless the runnable asked to
 * keep the shown card, it calls onCardAdded with null on the target seat. It then wakes one thread
 * waiting on the activity's pauseLock.
 */
final class PlayCardCallback implements MessageCallback {
   final PlayCardRunnable runnable;

   PlayCardCallback(PlayCardRunnable runnable) {
      this.runnable = runnable;
   }

   @Override
   public final void onMessage(String playerId) {
      try {
         Logger.logTagged("CangKuLanActivity", "DO OM BAI onSentToASeat");
         if(!this.runnable.keepShownCard) {
            // With keepShownCard false, the target seat is called with null rather than with the
            // moved card.
            this.runnable.toSeat.onCardAdded((Card)null);
         }

         synchronized(this.runnable.activity.pauseLock) {
            this.runnable.activity.pauseLock.notify();
         }

      } catch (GameException e) {
         e.printStackTrace();
      }
   }
}

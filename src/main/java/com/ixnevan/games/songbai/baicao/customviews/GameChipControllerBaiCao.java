/*
 * Poker chip controller in which the sign of the amount chooses the direction. Positive amounts
 * take the poker path to the player. Negative amounts animate chips from the seat's cash location
 * to the pot total, and the total grows only once that animation completes.
 */
package com.ixnevan.games.songbai.baicao.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.games.songbai.poker.customviews.GameChipControllerPoker;
import com.ixnevan.utils.Logger;

public class GameChipControllerBaiCao extends GameChipControllerPoker {
   public GameChipControllerBaiCao(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public GameChipControllerBaiCao(Context context, AttributeSet attrs, int defStyle) {
      // defStyle is accepted but not passed on, so both constructors reach the same parent
      // constructor.
      super(context, attrs);
   }

   @Override
   public final void sendChipToPlayer(SeatGeneral seat, long amount, long total, ActionCallback callback, boolean animate) {
      // An amount of zero matches neither branch, so nothing is animated.
      if(amount > 0L) {
         super.sendChipToPlayer(seat, amount, total, callback, animate);
      } else if(amount < 0L && amount != 0L) {
         // a negative amount moves chips from the seat into the pot
         long chips = Math.abs(amount);
         if(seat == null) {
            Logger.logTagged("GameChipControllerBaiCao", "getChipFromPlayer: to is null");
         } else {
            int[] from = seat.getCashLocation();
            int[] to = new int[2];
            // Fills to with the pot view's screen coordinates, which are the target of the
            // animation.
            this.betMoneyTotal.getLocationOnScreen(to);
            // Example: an amount of -300 animates 300 chips to the pot, and ChipCallback later
            // adds 300 to betMoneyTotal.
            this.animateChip(from, to, chips, null, seat, new ChipCallback(this, chips), animate);
         }
      }

   }
}

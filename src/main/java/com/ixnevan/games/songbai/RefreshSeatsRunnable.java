/*
 * Walks every seat of BaiVietActivity: it resets the seat, logs its state, then sets it active or
 * inactive. It also tells each seat whether it belongs to the local user. Every value in the seats
 * table must be a BaiVietSeat, since each element is cast.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;

final class RefreshSeatsRunnable implements Runnable {
   final BaiVietActivity activity;

   RefreshSeatsRunnable(BaiVietActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      Enumeration<SeatGeneral> seats = this.activity.seats.elements();

      while(seats.hasMoreElements()) {
         BaiVietSeat seat = (BaiVietSeat)seats.nextElement();

         try {
            // reset runs before the ready and active checks, so those checks see the state after
            // the reset.
            seat.reset();
         } catch (GameException e) {
         }

         Logger.logDebug("BaiVietActivity", "initStartGame: " + seat.getPlayerInfo().message + ", " + seat.isReady() + ", " + seat.isActive2() + ", " + seat.active);
         // A seat goes inactive only when it is not ready and none of its active flags is set.
         if(!seat.isReady() && !seat.isActive2() && !seat.active) {
            seat.setActive(false);
            // The second argument is true only for the seat whose player id equals the user
            // profile's message.
            seat.onStateChanged(false, seat.playerInfo.message.equals(this.activity.app.getUserProfile().message));
         } else {
            // Example: a seat that is not ready and not isActive2, but whose active flag is set,
            // lands here and stays active.
            seat.setActive(true);
            seat.onStateChanged(true, seat.playerInfo.message.equals(this.activity.app.getUserProfile().message));
         }
      }

   }
}

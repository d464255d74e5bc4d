/*
 * Reveals and selects a player's seat on the UI thread. When that player is the user, it also
 * returns the controls to state 2 and hides the timer while no game is playing, and it shows the
 * lock button with an icon chosen by dialogState.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.games.songbai.maubinh.customviews.MauBinhSeat;

final class SeatStateTask2 implements Runnable {
   final MauBinhActivity activity;
   final String playerId;

   SeatStateTask2(MauBinhActivity activity, String playerId) {
      this.activity = activity;
      this.playerId = playerId;
   }

   @Override
   public final void run() {
      MauBinhSeat seat = (MauBinhSeat)this.activity.seats.get(this.playerId);
      // A missing seat only skips the reveal; the user-specific steps below still run.
      if(seat != null) {
         seat.setRevealed(true);
         seat.setSelectedState(true);
      }

      if(this.playerId.equals(this.activity.app.getUserProfile().message)) {
         // Outside a game the controls go to state 2 and the timer is hidden; during play they are
         // left alone.
         if(!this.activity.isPlaying) {
            this.activity.actionControls.applyState(2);
            this.activity.timer.hide();
         }

         // 0 is View.VISIBLE.
         this.activity.lockButton.setVisibility(0);
         // dialogState 0 shows the unlock icon; any other value shows the lock icon.
         this.activity.lockButton.setImageResource(this.activity.dialogState == 0?R.drawable.gameiconunlock:R.drawable.gameiconlock);
      }

   }
}

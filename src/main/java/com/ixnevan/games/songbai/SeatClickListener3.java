/*
 * Click listener fixed to one seat. A click forwards that stored seat, not the clicked View, to
 * the activity's onSeatClick.
 */
package com.ixnevan.games.songbai;

import android.view.View;

import com.ixnevan.customviews.SeatGeneral;

final class SeatClickListener3 implements View.OnClickListener {
   final BaiToActivity activity;
   final SeatGeneral seat;

   SeatClickListener3(BaiToActivity activity, SeatGeneral seat) {
      this.activity = activity;
      this.seat = seat;
   }

   @Override
   public final void onClick(View view) {
      this.activity.onSeatClick(this.seat);
   }
}

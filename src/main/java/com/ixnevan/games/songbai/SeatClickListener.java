/*
 * Click handler bound to one seat when it is created. A click opens the activity's shop for that
 * stored seat, whichever view actually received the click.
 */
package com.ixnevan.games.songbai;

import android.view.View;

import com.ixnevan.customviews.BaiVietSeat;

final class SeatClickListener implements View.OnClickListener {
   final BaiVietSeat seat;
   final BaiVietActivity activity;

   SeatClickListener(BaiVietActivity activity, BaiVietSeat seat) {
      this.activity = activity;
      this.seat = seat;
   }

    @Override
    public final void onClick(View view) {
        this.activity.openShop(this.seat);
    }
}

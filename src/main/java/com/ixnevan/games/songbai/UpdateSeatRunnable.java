/*
 * Looks up the seat whose player id is at index 1 of a server array. It marks that seat inactive
 * while the activity is playing and active otherwise. Players without a seat are ignored, and a
 * malformed array only prints a stack trace.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.BaiVietSeat;

import org.json.JSONArray;
import org.json.JSONException;

final class UpdateSeatRunnable implements Runnable {
   final BaiVietActivity activity;
   final JSONArray data;

   UpdateSeatRunnable(BaiVietActivity activity, JSONArray data) {
      this.activity = activity;
      this.data = data;
   }

   @Override
   public final void run() {
      try {
         BaiVietSeat seat = (BaiVietSeat)this.activity.seats.get(this.data.getString(1));
         if(seat != null) {
            boolean active;
            if(this.activity.isPlaying) {
               active = false;
            } else {
               active = true;
            }
            seat.setActive(active);
         }
      } catch (JSONException e) {
         e.printStackTrace();
         return;
      }

   }
}

/*
 * Syncs seats with a server list of player entries. A known player gets its cash and active flag
 * updated. An unknown player gets a new seat, with 0 for the second createSeat argument, empty
 * text and "nogift". A JSONException stops the remaining entries, while a GameException from
 * createSeat skips only that one entry.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.GameException;

import org.json.JSONArray;
import org.json.JSONException;

final class UpdateSeatsRunnable implements Runnable {
   final BaiVietActivity activity;
   final JSONArray players;

   UpdateSeatsRunnable(BaiVietActivity activity, JSONArray players) {
      this.activity = activity;
      this.players = players;
   }

   @Override
   public final void run() {
      try {
         for(int i = 0; i < this.players.length(); ++i) {
            // Each entry: [0] player id, [1] int passed to createSeat, [2] cash, [3] active when 1.
            JSONArray player = this.players.getJSONArray(i);
            String playerId = player.getString(0);
            if(this.activity.seats.containsKey(playerId)) {
               SeatGeneral seat = this.activity.seats.get(playerId);
               seat.setCash(player.getLong(2));
               // Examples: index 3 equal to 1 activates the seat, while 0 or 2 deactivates it.
               seat.setActive(player.getInt(3) == 1);
            } else {
               try {
                  this.activity.createSeat(playerId, 0L, player.getLong(2), player.getInt(1), "", "nogift", player.getInt(3) == 1);
               } catch (GameException e) {
                  e.printStackTrace();
               }
            }
         }
      } catch (JSONException e) {
         return;
      }

   }
}

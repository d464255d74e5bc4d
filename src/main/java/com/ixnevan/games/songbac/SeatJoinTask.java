/*
 * Adds a seat to the activity from fields 1 to 5 of a server array and passes the flag through.
 * Field 5 is optional and defaults to the text "{}".
 */
package com.ixnevan.games.songbac;

import org.json.JSONArray;
import org.json.JSONException;

import com.ixnevan.utils.GameException;

final class SeatJoinTask implements Runnable {
    final SongBacActivity activity;
    final JSONArray data;
    final boolean flag;

    SeatJoinTask(SongBacActivity activity, JSONArray data, boolean flag) {
        this.activity = activity;
        this.data = data;
        this.flag = flag;
    }

    @Override
    public final void run() {
        try {
            String extra = "{}";
            try {
                extra = data.getString(5);
            } catch (JSONException ignored) {
            }
            // A missing field among 1 to 4, or a GameException from addSeat, is printed and ends
            // the task.
            activity.addSeat(data.getString(1), data.getLong(2), data.getInt(3),
                    data.getString(4), extra, flag);
        } catch (GameException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}

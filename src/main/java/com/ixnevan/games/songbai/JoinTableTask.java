/*
 * Adds a joining player's seat from a JSON array, unless the join happened mid-round; in that case
 * it only logs. It always ends by waking one thread waiting on pauseLock, because that block sits
 * outside the try.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

final class JoinTableTask implements Runnable {
    final Domino99Activity activity;
    final JSONArray val$data;
    final boolean val$inRound;

    JoinTableTask(Domino99Activity domino99Activity, boolean z, JSONArray jSONArray) {
        this.activity = domino99Activity;
        this.val$inRound = z;
        this.val$data = jSONArray;
    }

    @Override
    public final void run() {
        try {
            if (this.val$inRound) {
                Logger.logTagged(getClass().getName(), "Inround @ SBI2playerJoinIntoTable");
            } else {
                String string;
                // Entry 5 is optional: if it is missing or unreadable, the text "{}" is used
                // instead.
                try {
                    string = this.val$data.getString(5);
                } catch (JSONException e) {
                    string = "{}";
                }
                // Entry 2 is passed twice, as two separate long arguments. Entries 1, 3 and 4 fill
                // the other leading parameters.
                SeatGeneral addSeat = this.activity.createSeat(this.val$data.getString(1), this.val$data.getLong(2), this.val$data.getLong(2), this.val$data.getInt(3), this.val$data.getString(4), string, false);
                this.activity.seatHolderView.removeSeat(addSeat.seatIndex);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        } catch (GameException e22) {
            e22.printStackTrace();
        }
        synchronized (this.activity.pauseLock) {
            this.activity.pauseLock.notify();
        }
    }
}

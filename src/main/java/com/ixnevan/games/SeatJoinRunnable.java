/*
 * Applies a player-join message from the data array to the table, then wakes one thread blocked on
 * the activity's pauseLock, whatever the outcome.
 */
package com.ixnevan.games;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

final class SeatJoinRunnable implements Runnable {
    /**
     * Whether the player joined while a round is running
     */
    final boolean inRound;
    final JSONArray data;
    final GameActivity gameActivity;

    SeatJoinRunnable(final GameActivity activity, final boolean inRound, final JSONArray data) {
        this.gameActivity = activity;
        this.inRound = inRound;
        this.data = data;
    }

    public final void run() {
        try {
            if (false) {
                throw (GameException) null;
            }
            if (inRound) {
                Logger.logTagged(getClass().getName(), "Inround @ SBI2playerJoinIntoTable");
            }
            else {
                String charmPlayed;
                try {
                    // Index 5 is optional. When reading it fails, the charm value falls back to an
                    // empty JSON object, "{}".
                    charmPlayed = this.data.getString(5);
                }
                catch (final JSONException jsonexception) {
                    charmPlayed = "{}";
                }

                // Expected layout: index 1 is a string, 2 a long (passed as both long arguments),
                // 3 an int and 4 a string. A failed read of any of them skips seat creation and
                // removal.
                SeatGeneral seatgeneral = this.gameActivity.createSeat(this.data.getString(1), this.data.getLong(2), this.data.getLong(2), this.data.getInt(3),
                        this.data.getString(4), charmPlayed, false);
                this.gameActivity.seatHolderView.removeSeat(seatgeneral.seatIndex);
            }
        }
        catch (final JSONException jsonexception1) {
            jsonexception1.printStackTrace();
        }
        catch (final GameException gameexception) {
            gameexception.printStackTrace();
        }
        // Placed after the try so the waiter is released even when reading the data failed. notify
        // wakes at most one waiting thread.
        synchronized (this.gameActivity.pauseLock) {
            this.gameActivity.pauseLock.notify();
        }
    }
}

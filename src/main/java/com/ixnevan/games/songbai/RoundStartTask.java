/*
 * Starts a round's countdown. It shows an optional message from packet entry 2, sets the progress
 * duration and starts the timer with the same total, then refreshes every seat name.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbac.customviews.SongbacProgressView;
import com.ixnevan.games.songbai.domino.customviews.Domino99Seat;
import com.ixnevan.net.callback.ArrayPacket;

import java.util.Enumeration;

import org.json.JSONException;

final class RoundStartTask implements Runnable {
    final Domino99Activity activity;
    final ArrayPacket val$response;
    final int val$total;

    RoundStartTask(Domino99Activity domino99Activity, ArrayPacket arrayPacket, int i) {
        this.activity = domino99Activity;
        this.val$response = arrayPacket;
        this.val$total = i;
    }

    @Override
    public final void run() {
        // A null entry 2 shows no toast. A read error is printed, and the round still starts.
        if (!this.val$response.isNull(2)) {
            try {
                this.activity.showToast(this.val$response.getString(2));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The duration is set through a static call on SongbacProgressView, not on a single view
        // instance.
        SongbacProgressView.setDurationSeconds(this.val$total);
        this.activity.timerView.start(this.val$total);
        Enumeration<SeatGeneral> elements = this.activity.seats.elements();
        while (elements.hasMoreElements()) {
            ((Domino99Seat) elements.nextElement()).refreshName();
        }
    }
}

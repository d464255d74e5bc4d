/*
 * Refreshes one seat of the BaiTo activity, named by element 0 of the packet. An unknown name does
 * nothing, and an unreadable element only prints the stack trace.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.callback.ArrayPacket;

import org.json.JSONException;

final class SeatRefreshTask2 implements Runnable {
    final BaiToActivity activity;
    final ArrayPacket response;

    SeatRefreshTask2(BaiToActivity activity, ArrayPacket response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void run() {
        try {
            String seat = response.getString(0);
            if (activity.seats.get(seat) != null) {
                activity.seats.get(seat).onUpdate();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

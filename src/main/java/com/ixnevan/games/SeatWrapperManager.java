/*
 * Tracks seat views by seat index and keeps the container's children in step with that table.
 */
package com.ixnevan.games;

import android.widget.RelativeLayout;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.utils.Logger;

import java.util.Hashtable;

public final class SeatWrapperManager {

    public RelativeLayout container;
    final String tag;
    final GameActivity gameActivity;
    final Hashtable<Integer, SeatGeneral> seats;

    public SeatWrapperManager(final GameActivity activity, final RelativeLayout container) {
        this.seats = new Hashtable<Integer, SeatGeneral>();
        this.tag = "SeatWrapperManager";
        this.gameActivity = activity;
        this.container = container;
    }

    /**
     * Returns false when the index was already taken. In that case the old view leaves the
     * container and is replaced in the table, so each index holds one seat. The new view goes in
     * at child index 0, beneath the existing children.
     */
    public final boolean addSeat(final SeatGeneral seatGeneral) {
        boolean b = true;
        if (this.seats.containsKey(seatGeneral.getSeatIndex())) {
            Logger.logDebug(tag, "Wrong position: " + seatGeneral.getSeatIndex() + ", " + seatGeneral.stateFlag);
            final SeatGeneral o = seats.get(seatGeneral.getSeatIndex());
            this.container.removeView(o);
            b = false;
        }
        seats.put(seatGeneral.getSeatIndex(), seatGeneral);
        this.container.addView(seatGeneral, 0);
        return b;
    }

    public final void removeSeat(final SeatGeneral seatGeneral) {
        // The table entry is found by seat index; the view is removed by identity.
        seats.remove(Integer.valueOf(seatGeneral.getSeatIndex()));
        this.container.removeView(seatGeneral);
    }
}

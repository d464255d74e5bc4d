/*
 * Resets the seat names and turns off card dragging on every seat, then shows the table's total
 * bet from packet entry 1.
 */
package com.ixnevan.games.songbai;

import android.view.View;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.domino.customviews.Domino99Seat;
import com.ixnevan.games.songbai.domino.customviews.PlayerSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;

import org.json.JSONException;

final class ResetTableTask implements Runnable {
    final Domino99Activity activity;
    final ArrayPacket val$response;

    ResetTableTask(Domino99Activity domino99Activity, ArrayPacket arrayPacket) {
        this.activity = domino99Activity;
        this.val$response = arrayPacket;
    }

    @Override
    public final void run() {
        Enumeration<SeatGeneral> elements = this.activity.seats.elements();
        while (elements.hasMoreElements()) {
            // Each seat is cast to Domino99Seat, and drag is switched off only on PlayerSeat
            // instances.
            Domino99Seat domino99Seat = (Domino99Seat) elements.nextElement();
            domino99Seat.refreshName();
            if (domino99Seat instanceof PlayerSeat) {
                ((PlayerSeat) domino99Seat).setDragEnabled(false);
            }
        }
        try {
            // If entry 1 can't be read, the JSONException is dropped without a log, and the total
            // and its label keep their previous state. A GameException is logged instead.
            this.activity.chipController.setTotalBet(this.val$response.getLong(1));
            this.activity.chipController.betMoneyTotal.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
        } catch (GameException e2) {
            Logger.logError(getClass().getName(), "Error:" + e2.getMessage(), e2);
        }
    }
}

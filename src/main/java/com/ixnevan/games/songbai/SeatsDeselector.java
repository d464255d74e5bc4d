/*
 * Clears the selected state on every seat in the activity's seats table.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;

import java.util.Enumeration;

final class SeatsDeselector implements Runnable {
    final CangKuLanActivity activity;

    SeatsDeselector(CangKuLanActivity cangKuLanActivity) {
        this.activity = cangKuLanActivity;
    }

    @Override
    public final void run() {
        Enumeration elements = this.activity.seats.elements();
        while (elements.hasMoreElements()) {
            ((PlayerSeat) ((SeatGeneral) elements.nextElement())).setSelected(false);
        }
    }
}

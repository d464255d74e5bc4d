/*
 * Rebuilds the table's seats from a full seat snapshot. Each entry is a JSON array holding the
 * player id at index 0, cash at 2, the seat index at 3, and two strings at 4 and 5 that are passed
 * to addSeat; index 1 is not read. After the loop, the chip layout is inflated and the seats are
 * enabled. The destroyed flag is checked before each stage, so a teardown stops further view work.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.SongBacSeatHolderView;
import com.ixnevan.games.songbac.sicbo.customviews.GameChipControllerSicbo;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;

import org.json.JSONArray;

/**
 * Clears all seats, then rebuilds them from the seat data.
 */
 final class SeatResetRunnable implements Runnable {
    final SicboGameActivity activity;
    final JSONArray seatData;

    SeatResetRunnable(SicboGameActivity sicboGameActivity, JSONArray seatArray) {
        this.activity = sicboGameActivity;
        this.seatData = seatArray;
    }

    @Override
    public void run() {
        try {
            if (this.activity.destroyed) {
                return;
            }
            this.activity.clearSeats();
            for (int i = 0; i < this.seatData.length(); i++) {
                if (this.activity.destroyed) {
                    return;
                }
                JSONArray seatEntry = this.seatData.getJSONArray(i);
                String playerId = seatEntry.getString(0);
                long cash = seatEntry.getLong(2);
                int seatIndex = seatEntry.getInt(3);
                String column4 = seatEntry.getString(4);
                String column5 = seatEntry.getString(5);
                if (this.activity.destroyed) {
                    return;
                }
                // A seated player gets only a cash update. An unseated player is added only when
                // the seat index is not -1, so an entry with -1 creates no seat but can still set
                // the local balance below.
                SongBacSeat songBacSeat = (SongBacSeat) this.activity.seats.get(seatEntry.getString(0));
                if (songBacSeat == null) {
                    if (seatIndex != -1) {
                        this.activity.addSeat(playerId, cash, seatIndex, column4, column5, true);
                    }
                } else {
                    songBacSeat.setCash(cash);
                }
                // The local player's balance is overwritten with the snapshot cash rather than
                // added to, and the money view then shows it in abbreviated form.
                if (playerId.equals(this.activity.app.getUserProfile().message)) {
                    this.activity.app.getUserProfile().time = cash;
                    if (this.activity.destroyed) {
                        return;
                    }
                    this.activity.userMoneyView.setText(NumberFormatUtils.formatAbbreviated(this.activity.app.getUserProfile().time));
                }
            }
            if (this.activity.destroyed) {
                return;
            }
        } catch (Exception e) {
            // A parse error logs and stops the loop, but the chip layout and seat enabling below
            // still run.
            Logger.logError("SicboGameActivity", e.getMessage(), e);
        }
        // Seats are enabled only after the chip layout is inflated, and only if the activity is
        // still not destroyed after that step.
        if (!this.activity.destroyed) {
            ((GameChipControllerSicbo) this.activity.chipController).inflateChipLayout();
            if (!this.activity.destroyed) {
                ((SongBacSeatHolderView) this.activity.seatHolderView).setSeatsEnabled(true);
            }
        }
    }
}

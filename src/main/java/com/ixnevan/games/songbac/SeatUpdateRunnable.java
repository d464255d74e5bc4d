/*
 * Applies an incremental seat update without clearing the table. Each entry adds or updates a seat
 * and overwrites the local balance when it belongs to the local player. Unless index 1 is JSON
 * null, that amount is shown as a money popup. The chip layout is inflated at the end.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.sicbo.customviews.GameChipControllerSicbo;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;

import org.json.JSONArray;
import org.json.JSONObject;

 final class SeatUpdateRunnable implements Runnable {
    final SicboGameActivity activity;
    final JSONArray seatData;

    SeatUpdateRunnable(SicboGameActivity sicboGameActivity, JSONArray seatArray) {
        this.activity = sicboGameActivity;
        this.seatData = seatArray;
    }

    @Override
    public void run() {
        try {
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
                SongBacSeat songBacSeat = (SongBacSeat) this.activity.seats.get(seatEntry.getString(0));
                if (songBacSeat == null) {
                    if (seatIndex != -1) {
                        // A newly added seat is kept so the popup below can point at it; with seat
                        // index -1 the seat stays null.
                        songBacSeat = (SongBacSeat) this.activity.addSeat(playerId, cash, seatIndex, column4, column5, true);
                    }
                } else {
                    songBacSeat.setCash(cash);
                }
                if (playerId.equals(this.activity.app.getUserProfile().message)) {
                    this.activity.app.getUserProfile().time = cash;
                    if (this.activity.destroyed) {
                        return;
                    }
                    this.activity.userMoneyView.setText(NumberFormatUtils.formatAbbreviated(this.activity.app.getUserProfile().time));
                    // The local player's amount is shown next to the money view, while other
                    // players' amounts go to their seat, which is null when they were unseated
                    // with index -1.
                    if (seatEntry.get(1) != JSONObject.NULL) {
                        this.activity.resultAlertController.showMoneyTextAt(seatEntry.getLong(1), this.activity.userMoneyView);
                    }
                } else if (seatEntry.get(1) != JSONObject.NULL) {
                    this.activity.resultAlertController.showBetMoney(seatEntry.getLong(1), songBacSeat);
                }
            }
        } catch (Exception e) {
            // An error logs and ends the loop, leaving the later entries unapplied, but the chip
            // layout is still inflated.
            Logger.logError("SicboGameActivity", e.getMessage(), e);
        }
        if (!this.activity.destroyed) {
            ((GameChipControllerSicbo) this.activity.chipController).inflateChipLayout();
        }
    }
}

/*
 * Settles balances after a round. It first asks the chip controller to refund chips to the seats,
 * with a BalanceUpdateCallback that later clears alerts, resets controls and notifies pauseLock.
 * It then walks results, rows of [key, [[seatKey, amount], ...]], and credits only rows whose key
 * is in winnerNames. A seat key equal to the user profile's message field also raises the
 * profile's time field, and the money view shows it abbreviated.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;

import java.util.ArrayList;

import org.json.JSONArray;

final class UpdateBalancesTask implements Runnable {
    final BaccaratActivity activity;
    final ArrayList winners;
    final JSONArray results;
    final ArrayList winnerNames;

    UpdateBalancesTask(BaccaratActivity activity, ArrayList winners, JSONArray results, ArrayList winnerNames) {
        this.activity = activity;
        this.winners = winners;
        this.results = results;
        this.winnerNames = winnerNames;
    }

    @Override
    public final void run() {
        ((GameChipControllerSongBac) activity.chipController).refundChipsToPlayers(activity.seats, activity.app.getUserProfile().message, activity.userMoneyView, activity.showOutPlayerButton, winners, new BalanceUpdateCallback(this), activity.isActive);
        int i = 0;
        try {
            // Any malformed row throws out of the whole loop and is logged; credits already
            // applied to earlier rows stay.
            while (i < results.length()) {
                JSONArray jSONArray = results.getJSONArray(i);
                String string = jSONArray.getString(0);
                if (winnerNames.contains(string)) {
                    JSONArray jSONArray2 = jSONArray.getJSONArray(1);
                    for (int i2 = 0; i2 < jSONArray2.length(); i2++) {
                        JSONArray jSONArray3 = jSONArray2.getJSONArray(i2);
                        SongBacSeat gameSeatSongBac = (SongBacSeat) activity.seats.get(jSONArray3.getString(0));
                        // A seat key missing from seats skips the seat credit, but the user
                        // profile check below still runs.
                        if (gameSeatSongBac != null) {
                            // Cash grows by the row's amount: cash 1000 with amount 250 becomes
                            // 1250, and a negative amount lowers it.
                            gameSeatSongBac.setCash(gameSeatSongBac.getCashValue() + jSONArray3.getLong(1));
                        }
                        if (jSONArray3.getString(0).equals(activity.app.getUserProfile().message)) {
                            TimedMessage profile = activity.app.getUserProfile();
                            profile.time += jSONArray3.getLong(1);
                            activity.userMoneyView.setText(NumberFormatUtils.formatAbbreviated(activity.app.getUserProfile().time));
                        }
                    }
                }
                i++;
            }
        } catch (Exception e) {
            Logger.logError("BaccaratActivity", e.getMessage(), e);
        }
    }
}

/*
 * Settles a finished round for the listed bet keys. It first starts the chip refund animation,
 * passing BetResultCallback2 for when that animation completes, and then walks the round results.
 * Each result is a JSON array of [key, payouts], where payouts holds [playerId, amount] pairs.
 * Each payout is added to the matching seat's cash and, for the local player, to the profile
 * balance shown in the money view.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.sicbo.customviews.GameChipControllerSicbo;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;

import java.util.ArrayList;

import org.json.JSONArray;

 final class BetResultRunnable implements Runnable {
    final SicboGameActivity activity;
    final ArrayList keys;
    final JSONArray results;

    BetResultRunnable(SicboGameActivity sicboGameActivity, ArrayList arrayList, JSONArray resultArray) {
        this.activity = sicboGameActivity;
        this.keys = arrayList;
        this.results = resultArray;
    }

    @Override
    public void run() {
        if (!this.activity.destroyed) {
            ((GameChipControllerSicbo) this.activity.chipController).refundChipsToPlayers(this.activity.seats, this.activity.app.getUserProfile().message, this.activity.userMoneyView, this.activity.showOutPlayerButton, this.keys, new BetResultCallback2(this), this.activity.isActive);
            int i = 0;
            // The destroyed flag is checked before each result as well as at the start.
            while (i < this.results.length() && !this.activity.destroyed) {
                try {
                    JSONArray resultEntry = this.results.getJSONArray(i);
                    // Results for keys outside the list are skipped; e.g. keys ["big"] with
                    // results [["big",[["p1",500]]],["small",[["p2",300]]]] adds 500 to p1 and
                    // leaves p2 unchanged.
                    if (this.keys.contains(resultEntry.getString(0))) {
                        JSONArray payouts = resultEntry.getJSONArray(1);
                        int k = 0;
                        while (k < payouts.length()) {
                            JSONArray payout = payouts.getJSONArray(k);
                            // A payout whose player has no seat changes no seat cash, but it still
                            // reaches the profile balance below when it belongs to the local
                            // player.
                            SongBacSeat songBacSeat = (SongBacSeat) this.activity.seats.get(payout.getString(0));
                            if (songBacSeat != null) {
                                songBacSeat.setCash(songBacSeat.getCashValue() + payout.getLong(1));
                            }
                            // The payout is matched against the profile's message field and added
                            // to its time field, which the money view then shows in abbreviated
                            // form.
                            if (payout.getString(0).equals(this.activity.app.getUserProfile().message)) {
                                this.activity.app.getUserProfile().time += payout.getLong(1);
                                if (this.activity.destroyed) {
                                    return;
                                }
                                this.activity.userMoneyView.setText(NumberFormatUtils.formatAbbreviated(this.activity.app.getUserProfile().time));
                            }
                            k++;
                        }
                    }
                    i++;
                } catch (Exception e) {
                    Logger.logError("SicboGameActivity", e.getMessage(), e);
                    return;
                }
            }
        }
    }
}

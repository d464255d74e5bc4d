/*
 * Applies the server's answer to the user's own Baccarat bet. It reads the 'ok' array and stores
 * the new balance in the profile and on screen. It then updates each bet slot's limits and
 * recomputes the zone rectangles. Next it animates chips from the bet buttons into the zone named
 * by element 0, and finally sets the seat cash and the input buttons. Any exception, including a
 * JSON error, is logged and ends the update at the step where it happened.
 */
package com.ixnevan.games.songbac;

import android.graphics.Rect;
import android.util.Pair;

import com.ixnevan.games.data.ChipBetData;
import com.ixnevan.games.songbac.baccarat.customviews.GameActionControlsBaccarat;
import com.ixnevan.games.songbac.customviews.GameChipControllerSongBac;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;
import com.ixnevan.utils.sound.SoundManager;

import java.util.ArrayList;

import org.json.JSONArray;

final class BaccaratResultUpdateRunnable implements Runnable {
        final ObjectPacket result;

        final BaccaratActivity activity;

        BaccaratResultUpdateRunnable(BaccaratActivity activity, ObjectPacket result) {
            this.activity = activity;
            this.result = result;
        }

        @Override
        public final void run() {
            try {
                JSONArray updates = result.getJsonArray("ok");

                String macuoc = updates.getString(0);
                long cuoc = updates.getLong(1);
                long tong = updates.getLong(2);
                boolean count = updates.getBoolean(3);
                long cash = updates.getLong(4);

                // The profile's time field serves as the user's balance here: element 4 is stored
                // there and shown in abbreviated form.
                activity.app.getUserProfile().time = cash;
                activity.userMoneyView.setText(NumberFormatUtils.formatAbbreviated(activity.app.getUserProfile().time));

                JSONArray slots = updates.getJSONArray(5);
                int length = slots.length();

                for (int i = 0; i < length; i++) {
                    // Each entry of element 5 is an array parsed by ChipBetData. Its name, min and
                    // max are passed with -1.0f as the second argument.
                    ChipBetData betData = new ChipBetData(slots.getJSONArray(i));
                    ((GameActionControlsBaccarat)activity.actionControls).updateBetSlot(betData.name, -1.0f, betData.minBet, betData.maxBet);
                }

                // Zone rectangles are rebuilt before dealing because every chip below targets
                // zoneRects.get(macuoc).
                activity.layoutZoneRects();

                SongBacSeat player = (SongBacSeat) activity.seats.get(activity.app.getUserProfile().message);

                // splitBet returns pairs whose first value is a chip count and whose second is a
                // chip value, as the loops use them. For example, pairs (2, a) and (1, b) deal
                // three chips, two from a's button at a's level, and the sound plays three times.
                ArrayList<Pair<Long, Long>> chips = activity.actionControls.splitBet(cuoc);
                for (int j = 0; j < chips.size(); j++) {
                    Pair<Long, Long> chip = chips.get(j);
                    for (int i = 0; i < chip.first; i++) {
                        ((GameChipControllerSongBac)activity.chipController).dealChipFromView(activity.actionControls.getBetViewFor(chip.second), (Rect) activity.zoneRects.get(macuoc),
                                activity.app.getUserProfile().message, macuoc, activity.actionControls.getLevelForBet(chip.second), null, true);
                        SoundManager.getInstance(activity.getApplicationContext()).playSound(9);
                    }
                }

                // A user without a seat here gets only the profile and money view updates.
                if (player != null) {
                    player.setCash(cash);
                }

                // Element 3 is the first argument, and the player and other bet sums are read from
                // the controls after the chips are dealt.
                activity.actionControls.updateInputButtons(count, cash, activity.actionControls.getPlayerBetSum(), activity.actionControls.getOtherBetSum());
            } catch (Exception e) {
                Logger.logError("BaccaratActivity", e.getMessage(), e);
            }

        }
    }

/*
 * Shows a player's bet in Poker3Cards. From element 0 of the response it reads the player, zone,
 * bet, zone total and remaining money. It then rebuilds the slot rectangles, sets the zone total
 * and animates the bet as chips into the zone. Chips start at the show-out button when the player
 * has no seat here and at the player's seat otherwise. Only a seated player's cash is updated, and
 * errors are logged and end the update.
 */
package com.ixnevan.games.songbac;

import android.graphics.Rect;
import android.util.Pair;

import com.ixnevan.games.songbac.poker3cards.customviews.GameActionControlsPoker3Cards;
import com.ixnevan.games.songbac.poker3cards.customviews.GameChipControllerPoker3Cards;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.sound.SoundManager;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Holds the Poker3Cards activity and the response, fixed at construction.
 */
final class Poker3CardsBetUpdateRunnable implements Runnable {
        final ArrayPacket response;

        final Poker3CardsActivity activity;
        Poker3CardsBetUpdateRunnable(Poker3CardsActivity activity, ArrayPacket response) {
            this.activity = activity;
            this.response = response;

        }

        @Override
        public final void run() {
            try {
                JSONArray players = response.getJsonArray(0);

                String playerId = players.getString(0);
                String zone = players.getString(1);
                long betMoney = players.getLong(2);
                long totalMoney = players.getLong(3);
                long remainMoney = players.getLong(4);

                // Slot rectangles are rebuilt first because every chip below targets
                // slotRects.get(zone).
                activity.initSlotRects();
                SongBacSeat seat = (SongBacSeat) activity.seats.get(playerId);
                // A player with no seat on this screen still has their bet shown, launched from
                // the show-out button.
                if (seat == null) {
                    ((GameActionControlsPoker3Cards)activity.actionControls).placeBet(zone, totalMoney, -1L);
                    // splitBet returns (count, chip value) pairs. For example, (3, a) and (1, b)
                    // send four chips, three at a's level, and the sound plays four times.
                    ArrayList<Pair<Long, Long>> chips = activity.actionControls.splitBet(betMoney);
                    for (int j = 0; j < chips.size(); j++) {
                        Pair<Long, Long> chip = chips.get(j);
                        for (int i = 0; i < chip.first; i++) {
                            ((GameChipControllerPoker3Cards) activity.chipController).sendChipToBetHolder(activity.showOutButton, (Rect) activity.slotRects.get(zone),
                                    playerId, zone, activity.actionControls.getLevelForBet(chip.second), null, activity.isActive, true);
                            SoundManager.getInstance(activity.getApplicationContext()).playSound(9);
                        }
                    }
                } else {
                    ((GameActionControlsPoker3Cards)activity.actionControls).placeBet(zone, totalMoney, -1L);
                    ArrayList<Pair<Long, Long>> chips = activity.actionControls.splitBet(betMoney);
                    for (int j = 0; j < chips.size(); j++) {
                        Pair<Long, Long> chip = chips.get(j);
                        for (int i = 0; i < chip.first; i++) {
                            ((GameChipControllerPoker3Cards) activity.chipController).sendChipToBetHolder(seat, (Rect) activity.slotRects.get(zone),
                                    playerId, zone, activity.actionControls.getLevelForBet(chip.second), null, activity.isActive, true);
                            SoundManager.getInstance(activity.getApplicationContext()).playSound(9);
                        }
                    }
                    // Cash is set only after all chips are sent, and only for a seated player.
                    seat.setCash(remainMoney);
                }
            } catch (Exception e) {
                Logger.logError("Poker3CardsActivity", e.getMessage(), e);
            }
        }

    }

/*
 * Applies the 'ok' array of a result packet in Poker3Cards. When element 1 is non-zero it stores
 * the balance, updates the slots, applies state 1 if element 3 is false and rebuilds the slot
 * rectangles. It then sends one chip for the whole amount with a completion callback and updates
 * the seat cash and input buttons. A zero amount changes nothing, and other failures are logged.
 */
package com.ixnevan.games.songbac;

import android.graphics.Rect;

import com.ixnevan.games.data.ChipBetData;
import com.ixnevan.games.songbac.poker3cards.customviews.GameActionControlsPoker3Cards;
import com.ixnevan.games.songbac.poker3cards.customviews.GameChipControllerPoker3Cards;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;
import com.ixnevan.utils.sound.SoundManager;

import org.json.JSONArray;

final class Poker3CardsWinnerRunnable implements Runnable {
        final ObjectPacket result;

        final Poker3CardsActivity activity;

        Poker3CardsWinnerRunnable(Poker3CardsActivity activity, ObjectPacket result) {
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

                // Zero means no update at all, not even of the balance.
                if (cuoc != 0) {
                    activity.app.getUserProfile().time = cash;
                    activity.userMoneyView.setText(NumberFormatUtils.formatAbbreviated(activity.app.getUserProfile().time));

                    JSONArray slots = updates.getJSONArray(5);
                    int length = slots.length();

                    for (int i = 0; i < length; i++) {
                        JSONArray slot = slots.getJSONArray(i);
                        ChipBetData betData = new ChipBetData(slot.getString(0), 1.0f, slot.getLong(1), slot.getLong(2));
                        ((GameActionControlsPoker3Cards)activity.actionControls).placeBet(betData.name, betData.minBet, betData.maxBet);
                    }
                    // A GameException from this state change is printed, and the update carries
                    // on.
                    if (!count) {
                        try {
                            activity.actionControls.applyState(1);
                        } catch (GameException ge) {
                            ge.printStackTrace();
                        }
                    }
                    activity.initSlotRects();

                    // Looked up before the chip is sent. It is null when the user has no seat,
                    // which only skips the cash update.
                    SongBacSeat player = (SongBacSeat) activity.seats.get(activity.app.getUserProfile().message);

                    ((GameChipControllerPoker3Cards)activity.chipController).sendChipToBetHolder(activity.actionControls.getBetViewFor(cuoc), (Rect) activity.slotRects.get(macuoc),
                            activity.app.getUserProfile().message, macuoc, activity.actionControls.getLevelForBet(cuoc), new Poker3CardsChipAnimationCallback(this), activity.isActive, true);
                    // One chip at cuoc's own level and from cuoc's button stands for the full
                    // amount, so the sound plays once.
                    SoundManager.getInstance(activity.getApplicationContext()).playSound(9);

                    if (player != null) {
                        player.setCash(cash);
                    }

                    // The buttons use element 3, the new balance and the sums read after the chip
                    // is sent.
                    activity.actionControls.updateInputButtons(count, cash, activity.actionControls.getPlayerBetSum(), activity.actionControls.getOtherBetSum());
                }
            } catch (Exception e) {
                Logger.logError("Poker3CardsActivity", e.getMessage(), e);
            }
        }

    }

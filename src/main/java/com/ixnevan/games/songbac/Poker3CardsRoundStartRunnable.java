/*
 * Starts a Poker3Cards round. It resets the chip layout and the cards and enables the seats. It
 * applies each player's new balance from element 0, starts the countdown from element 1 and takes
 * element 2 as main player. It then marks the round as playing in the bet phase and schedules the
 * bet alert one second later. A failure while reading the response is logged and ends the start at
 * that step, so the alert is not scheduled.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.SongBacSeatHolderView;
import com.ixnevan.games.songbac.customviews.SongbacProgressView;
import com.ixnevan.games.songbac.poker3cards.customviews.GameCardControllerPoker3Cards;
import com.ixnevan.games.songbac.poker3cards.customviews.GameChipControllerPoker3Cards;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;

import org.json.JSONArray;

final class Poker3CardsRoundStartRunnable implements Runnable {
        final ArrayPacket response;

        final Poker3CardsActivity activity;
        Poker3CardsRoundStartRunnable(Poker3CardsActivity activity, ArrayPacket response) {
            this.activity = activity;
            this.response = response;

        }

        @Override
        public final void run() {
            ((GameChipControllerPoker3Cards) activity.chipController).inflateChipLayout();
            ((GameCardControllerPoker3Cards) activity.cardController).clearCards();

            ((SongBacSeatHolderView) activity.seatHolderView).setSeatsEnabled(true);

            try {
                JSONArray players = response.getJsonArray(0);

                int length = players.length();

                for (int i = 0; i < length; i++) {
                    JSONArray chipBet = players.getJSONArray(i);
                    String userName = chipBet.getString(0);
                    long updatedMoney = chipBet.getLong(1);

                    // The user's own entry also updates the profile balance and the money view.
                    if (userName.equals(activity.app.getUserProfile().message)) {
                        activity.app.getUserProfile().time = updatedMoney;
                        activity.userMoneyView.setText(NumberFormatUtils.formatAbbreviated(activity.app.getUserProfile().time));
                    }

                    SongBacSeat seat = (SongBacSeat) activity.seats.get(userName);
                    if (seat != null) {
                        seat.setCash(updatedMoney);
                    }
                }

                int remainingSeconds = response.getInt(1);
                SongbacProgressView.setDurationSeconds(remainingSeconds);
                activity.timerView.start(remainingSeconds);

                activity.mainPlayerName = response.getString(2);
                // A main player with no seat leaves this null, so the check below throws and the
                // catch ends the start before the round is marked as playing.
                activity.mainSeat = (SongBacSeat) activity.seats.get(activity.mainPlayerName);

                // Only with debug enabled does a main player outside seat 0 abort the start.
                if (activity.mainSeat.getSeatIndex() != 0 && AppConfig.debugEnabled) {
                    throw new IllegalArgumentException("Player " + activity.mainPlayerName + " is not dealer!");
                }

                activity.isPlaying = true;
                // The phase is set only after the round is marked as playing.
                activity.updatePhase("BET_PHASE");

                // The alert reads mainSeat through this runnable a second later, so it shows on
                // the seat set above.
                activity.uiHandler.postDelayed(new Poker3CardsBetAlertRunnable(this), 1000L);

            } catch (Exception e) {
                Logger.logError("Poker3CardsActivity", e.getMessage(), e);
            }
        }


    }

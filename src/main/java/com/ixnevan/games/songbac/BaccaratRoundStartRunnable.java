/*
 * Starts a Baccarat round from a server array. It enables the seats, hides the bet button and all
 * cards, and sets the controls for the user's role against the main player already known. It then
 * reads each player's new balance, starts the countdown, takes element 2 as the new main player
 * and hands off to startPlaying. A failure after the control setup is logged and skips the rest of
 * the round start.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.SongBacSeatHolderView;
import com.ixnevan.games.songbac.baccarat.customviews.GameActionControlsBaccarat;
import com.ixnevan.games.songbac.baccarat.customviews.GameCardControllerBaccarat;
import com.ixnevan.games.songbac.customviews.SongbacProgressView;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;

import org.json.JSONArray;

final class BaccaratRoundStartRunnable implements Runnable {

    final ArrayPacket response;

    final BaccaratActivity activity;

    BaccaratRoundStartRunnable(BaccaratActivity activity, ArrayPacket response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public final void run() {
        ((SongBacSeatHolderView) activity.seatHolderView).setSeatsEnabled(true);
        activity.hideBetButton();
        ((GameCardControllerBaccarat) activity.cardController).hideAllCards();

        // This check runs before element 2 replaces mainPlayerName below, so the control state
        // follows the main player stored earlier.
        if (activity.mainPlayerName.equals(activity.app.getUserProfile().message)) {
            try {
                ((GameActionControlsBaccarat)activity.actionControls).applyState(401);
            } catch (GameException ge) {
                ge.printStackTrace();
            }
        } else {
            try {
                // A main player with exactly this name also turns on the dealer controls before
                // the non-dealer state is applied.
                if (activity.mainPlayerName.equals("cai_baccrat")) {
                    ((GameActionControlsBaccarat)activity.actionControls).enableDealer();
                }
                ((GameActionControlsBaccarat)activity.actionControls).applyState(402);
                ((GameActionControlsBaccarat)activity.actionControls).updateInputButtons(true, activity.app.getUserProfile().time, ((GameActionControlsBaccarat)activity.actionControls).getPlayerBetSum(), ((GameActionControlsBaccarat)activity.actionControls).getOtherBetSum());
            } catch (GameException ge) {
                ge.printStackTrace();
            }
        }

        try {
            // Element 0 lists [name, money] arrays, and the user's own entry also updates the
            // profile balance and the money view.
            JSONArray players = response.getJsonArray(0);

            int length = players.length();

            for (int i = 0; i < length; i++) {
                JSONArray chipBet = players.getJSONArray(i);
                String userName = chipBet.getString(0);
                long updatedMoney = chipBet.getLong(1);

                if (userName.equals(activity.app.getUserProfile().message)) {
                    activity.app.getUserProfile().time = updatedMoney;
                    activity.userMoneyView.setText(NumberFormatUtils.formatAbbreviated(activity.app.getUserProfile().time));
                }

                // Names with no seat here only skip the cash update, so the loop does not fail on
                // them.
                SongBacSeat seat = (SongBacSeat) activity.seats.get(userName);
                if (seat != null) {
                    seat.setCash(updatedMoney);
                }
            }

            // The same seconds value sets the progress view's duration and starts the timer, so
            // the two stay in step.
            int remainingSeconds = response.getInt(1);
            SongbacProgressView.setDurationSeconds(remainingSeconds);
            activity.timerView.start(remainingSeconds);

            activity.mainPlayerName = response.getString(2);
            // If the id has no seat this is null, the next line throws, and the catch below skips
            // the round start.
            activity.mainSeat = (SongBacSeat) activity.seats.get(activity.mainPlayerName);

            // Only with debug enabled does a main player outside seat 0 throw; the catch logs it
            // and startPlaying is not reached.
            if (activity.mainSeat.getSeatIndex() != 0 && AppConfig.debugEnabled) {
                throw new IllegalArgumentException("Player " + activity.mainPlayerName + " is not dealer!");
            }

            BaccaratActivity.startPlaying(activity);

        } catch (Exception e) {
            Logger.logError("BaccaratActivity", e.getMessage(), e);
        }
    }
}

/*
 * Runnable that rebuilds the Sicbo table from a full state packet. It clears seats and the table,
 * sets isPlaying from element 0 and adds a seat for each usable row, recording the seat-0 player
 * as mainSeat and mainPlayerName. It then loads each bet area's info and refreshes the bet views.
 * While play runs, a user other than the main player gets a delayed bet alert on a background
 * thread; otherwise the controls are refreshed. A non-empty string at element 4 is shown as a
 * network notice.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.sicbo.customviews.GameActionControlsSicbo;
import com.ixnevan.net.callback.ArrayPacket;

import org.json.JSONArray;

final class TableStateTask implements Runnable {
    final SicboGameActivity activity;
    final ArrayPacket       response;
    
    TableStateTask(SicboGameActivity activity, ArrayPacket response) {
        this.activity = activity;
        this.response = response;
    }
    
    @Override
    public final void run() {
        try {
            activity.clearSeats();
            activity.clearTable();
            // Only the value 1 counts as playing; any other integer leaves isPlaying false.
            activity.isPlaying = (response.getInt(0) == 1) ? true : false;

            JSONArray playerSeats = response.getJsonArray(1);
            for (int i = 0; i < playerSeats.length(); i++) {
                JSONArray seat = playerSeats.getJSONArray(i);
                // Empty rows are skipped before any field is read, since reading would throw on
                // them.
                if (seat.length() == 0) {
                    continue;
                }
                if (seat.getInt(2) != -1) {
                    // Row positions 0 to 4 are forwarded to addSeat, with position 2 the seat
                    // index. Rows whose index is -1 are not seated.
                    SongBacSeat p = (SongBacSeat) activity.addSeat(seat.getString(0), seat.getLong(1), seat.getInt(2), seat.getString(3), seat.getString(4), true);
                    // seat 0 belongs to the dealer
                    activity.mainSeat = p.getSeatIndex() == 0 ? p : activity.mainSeat;
                    activity.mainPlayerName = p.getSeatIndex() == 0 ? p.getPlayerInfo().message : activity.mainPlayerName;
                }
            }
            // Each row is area name, rate, minBet, maxBet, passed straight to setBetInfo.
            JSONArray playerBets = response.getJsonArray(2);
            for (int i = 0; i < playerBets.length(); i++) {
                JSONArray bets = playerBets.getJSONArray(i);
                ((GameActionControlsSicbo) activity.actionControls).setBetInfo(
                    bets.getString(0),
                    bets.getInt(1),
                    bets.getLong(2),
                    bets.getLong(3));
            }

            activity.updateBetViews();
            if (activity.isPlaying) {
                if  (!activity.mainPlayerName.equals(activity.app.getUserProfile().message)) {
                    // The thread keeps this task so it can reach the activity and recheck
                    // isPlaying after its wait.
                    DelayedBetAlertThread alert = new DelayedBetAlertThread(TableStateTask.this);
                    alert.start();
                }
            } else {
                activity.refreshControls();
            }
            String message = response.getString(4);
            if (message != null && message.length() > 0) {
                activity.showNetworkNotice(message);
            }
        } catch (Exception e) {
            // Any failure is printed and stops the remaining steps, while seats and table have
            // already been cleared.
            e.printStackTrace();
        }
    }
}

/*
 * Rebuilds the Baccarat table from a full sync array. It clears the seats and sets the playing
 * flag from element 0. It re-adds each seated player from element 1, keeping the player in seat 0
 * as main player, and refreshes the bet slot limits from element 2. During play it also sets the
 * controls by role. It then shows element 4 as a notice when non-empty and redraws the seats. Any
 * exception is printed and stops the sync at that point.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.baccarat.customviews.GameActionControlsBaccarat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;

final class BaccaratSyncRunnable implements Runnable {

    final BaccaratActivity activity;
    final ArrayPacket response;

    BaccaratSyncRunnable(BaccaratActivity activity, ArrayPacket response) {
        this.activity = activity;
        this.response = response;
    }
    @Override
    public final void run() {
        try {
            activity.clearSeats();
            activity.isPlaying = response.getInt(0) == 1;
            JSONArray players = response.getJsonArray(1);
            int length = players.length();
            SongBacSeat seat = null;

            for (int i = 0; i < length; i++) {
                JSONArray player = players.getJSONArray(i);

                int playerLen = player.length();
                // Empty entries and entries with seat -1 are skipped, so only seated players are
                // added.
                if (playerLen == 0 || player.getInt(2) == -1) {
                    continue;
                }

                Logger.logTagged("BaccaratActivity", "BRT 4 add player");
                seat = (SongBacSeat) activity.addSeat(player.getString(0), player.getLong(1), player.getInt(2), player.getString(3), player.getString(4), true);
                // The main seat and main player name change only for seat 0, so they keep their
                // previous values when nobody is there.
                activity.mainSeat = seat.getSeatIndex() == 0 ? seat : activity.mainSeat;
                activity.mainPlayerName = seat.getSeatIndex() == 0 ? seat.getPlayerInfo().message : activity.mainPlayerName;
            }

            JSONArray bets = response.getJsonArray(2);
            length = bets.length();

            for (int i = 0; i < length; i++) {
                // Each bet entry gives the slot name at index 0 and its limits at 2 and 3, while
                // index 1 is not read.
                JSONArray chip = bets.getJSONArray(i);
                ((GameActionControlsBaccarat)activity.actionControls).updateBetSlot(chip.getString(0), -1.0f, chip.getLong(2), chip.getLong(3));
            }

            if (activity.isPlaying) {
                // 401 when the user holds the dealer seat, 402 otherwise
                if (activity.mainPlayerName.equals(activity.app.getUserProfile().message)) {
                    ((GameActionControlsBaccarat)activity.actionControls).applyState(401);
                } else {
                    ((GameActionControlsBaccarat)activity.actionControls).applyState(402);
                }

                activity.actionControls.updateInputButtons(true, activity.app.getUserProfile().time, activity.actionControls.getPlayerBetSum(), activity.actionControls.getOtherBetSum());

                // The reset-bet button is enabled only when the user already has bets on the table
                // and tableData.seat is 5 or more.
                if (activity.actionControls.getPlayerBetSum() > 0 && activity.tableData.seat >= 5) {
                    ((GameActionControlsBaccarat)activity.actionControls).setResetBetEnabled(true);
                }
            }

            String msg = response.getString(4);
            if (msg != null && msg.length() > 0) {
                activity.showNetworkNotice(msg);
            }

            activity.refreshSeats();
        } catch (Exception e) {
                e.printStackTrace();
            }
    }
}

/*
 * Rebuilds the table from a seat array. It clears the seats, adds seated players who have no seat,
 * updates cash for known seats, and copies the logged-in user's cash into the profile and money
 * view. Afterwards it resets chips and cards and, one second later, posts ShowWaitMessageTask.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.customviews.SongBacSeatHolderView;
import com.ixnevan.games.songbac.poker3cards.customviews.GameCardControllerPoker3Cards;
import com.ixnevan.games.songbac.poker3cards.customviews.GameChipControllerPoker3Cards;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class DelayedSeatUpdateTask implements Runnable {
    final Poker3CardsActivity activity;

    final JSONArray array;

    DelayedSeatUpdateTask(Poker3CardsActivity activity, JSONArray array) {
        this.activity = activity;
        this.array = array;
    }

    @Override
    public final void run() {
        try {
            activity.clearSeats();
            ((SongBacSeatHolderView) activity.seatHolderView).setSeatsEnabled(true);
            for (int i = 0; i < array.length(); i++) {
                // Each entry is an array: [0] user id, [2] cash, [3] seat index or JSON null, [4]
                // nickname, [5] avatar; [1] is not read here.
                JSONArray seatArr = array.getJSONArray(i);
                String oderID = seatArr.getString(0);
                long seatCash = seatArr.getLong(2);
                // A JSON null index becomes -1, meaning no seat; such a user is not added but can
                // still update the profile cash below.
                int seatIndex = (seatArr.get(3) == JSONObject.NULL) ? -1 : seatArr.getInt(3);
                String seatNickname = seatArr.getString(4);
                String seatAvatar = seatArr.getString(5);
                SongBacSeat seat = (SongBacSeat) activity.seats.get(oderID);
                if (seat == null) {
                    if (seatIndex != -1) {
                        activity.addSeat(oderID, seatCash, seatIndex, seatNickname, seatAvatar, true);
                    }
                } else {
                    seat.setCash(seatCash);
                }
                // Matches the entry against the logged-in user's id, held in the profile's message
                // field, and stores the cash in its time field.
                if (oderID.equals(activity.app.getUserProfile().message)) {
                    activity.app.getUserProfile().time = seatCash;
                    activity.userMoneyView.setText(NumberFormatUtils.formatAbbreviated(activity.app.getUserProfile().time));
                }
            }
        } catch (Exception e) {
            // A malformed entry ends the loop early; the chip, card and seat resets below still
            // run.
            Logger.logError("Poker3CardsActivity", e.getMessage(), e);
        }
        ((GameChipControllerPoker3Cards) activity.chipController).inflateChipLayout();
        ((GameCardControllerPoker3Cards) activity.cardController).clearCards();
        ((SongBacSeatHolderView) activity.seatHolderView).setSeatsEnabled(true);
        // The wait message is posted on uiHandler 1000 ms after the reset.
        activity.uiHandler.postDelayed(new ShowWaitMessageTask(this), 1000);
    }

}

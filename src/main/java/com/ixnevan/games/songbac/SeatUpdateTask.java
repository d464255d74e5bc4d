/*
 * Applies a seat array to the table. Unknown seated users get a seat and known ones get new cash.
 * When an entry's [1] value is not JSON null, it is shown as a money text over the user's money
 * view or the seat. Chips and cards are reset at the end, even if parsing stopped early.
 */
package com.ixnevan.games.songbac;

import com.ixnevan.games.songbac.poker3cards.customviews.GameCardControllerPoker3Cards;
import com.ixnevan.games.songbac.poker3cards.customviews.GameChipControllerPoker3Cards;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.NumberFormatUtils;

import org.json.JSONArray;
import org.json.JSONObject;

final class SeatUpdateTask implements Runnable {
    final Poker3CardsActivity activity;

    final JSONArray array;

    SeatUpdateTask(Poker3CardsActivity activity, JSONArray array) {
        this.activity = activity;
        this.array = array;
    }

    @Override
    public final void run() {
        try {
            for (int i = 0; i < array.length(); i++) {
                // Entry layout: [0] user id, [1] amount for the money text or JSON null, [2] cash,
                // [3] seat index or JSON null, [4] nickname, [5] avatar.
                JSONArray seatArr = array.getJSONArray(i);
                String oderID = seatArr.getString(0);
                long seatCash = seatArr.getLong(2);
                // A JSON null index becomes -1, and such a user gets no new seat here.
                int seatIndex = (seatArr.get(3) == JSONObject.NULL) ? -1 : seatArr.getInt(3);
                String seatNickname = seatArr.getString(4);
                String seatAvatar = seatArr.getString(5);
                SongBacSeat seat = (SongBacSeat) activity.seats.get(oderID);
                if (seat == null) {
                    if (seatIndex != -1) {
                        // The new seat is kept so the same entry's money text can be anchored on
                        // it below.
                        seat = (SongBacSeat) activity.addSeat(oderID, seatCash, seatIndex, seatNickname, seatAvatar, true);
                    }
                } else {
                    seat.setCash(seatCash);
                }
                // For the logged-in user, the cash also goes into the profile's time field and the
                // money view, and the amount is shown on that view rather than on a seat.
                if (oderID.equals(activity.app.getUserProfile().message)) {
                    activity.app.getUserProfile().time = seatCash;
                    activity.userMoneyView.setText(NumberFormatUtils.formatAbbreviated(activity.app.getUserProfile().time));
                    if (seatArr.get(1) != JSONObject.NULL) {
                        activity.resultAlertController.showMoneyTextAt(seatArr.getLong(1), activity.userMoneyView);
                    }
                } else if (seatArr.get(1) != JSONObject.NULL) {
                    // For a user with no existing seat and index -1, seat is still null when
                    // passed here.
                    activity.resultAlertController.showMoneyTextAt(seatArr.getLong(1), seat);
                }
            }
        } catch (Exception e) {
            // A parse error ends the loop; entries already applied keep their changes.
            Logger.logError("Poker3CardsActivity", e.getMessage(), e);
        }
        ((GameChipControllerPoker3Cards) activity.chipController).inflateChipLayout();
        ((GameCardControllerPoker3Cards) activity.cardController).clearCards();
    }

}

/*
 * Shows each player's money result in the card activity. The packet's cash change and optional
 * label go to the user's seat, then every entry of the cards array does the same for its player
 * through the result alert controller. Afterwards every seat is set inactive.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;

final class SeatValueUpdateTask implements Runnable {
    final EmpatSatuActivity activity;
    final ArrayPacket response;
    final JSONArray cards;

    SeatValueUpdateTask(EmpatSatuActivity activity, ArrayPacket response, JSONArray cards) {
        this.activity = activity;
        this.response = response;
        this.cards = cards;
    }

    @Override
    public final void run() {
        PhomSeat playerSeat;
        try {
            // Element 2 is the user's cash change and element 4, when sent, the result label; a zero
            // change shows no cash change.
            if (response.array.length() >= 4) {
                // When the user is not seated this is null, and it is still passed to the
                // controller.
                PlayerSeat seat = (PlayerSeat) activity.seats.get(activity.app.getUserProfile().message);
                long deltaAmount = response.getLong(2);
                if (deltaAmount != 0) {
                    activity.resultAlertController.showBetMoney(deltaAmount, seat);
                }
                // Index 4 needs five elements, so a four-element packet shows only the cash
                // change.
                if (response.array.length() >= 5) {
                    activity.resultAlertController.showResultText(response.getString(4), seat);
                }
            }
            // Each entry holds player id at 0, cash change at 2 and, when sent, result label at 4.
            for (int i = 0; i < cards.length(); i++) {
                JSONArray jsonArray = cards.getJSONArray(i);
                String playerId = jsonArray.getString(0);
                // An unknown id gives a null seat, which is still passed to the controller. For
                // example, an entry with -500 at index 2 and only three elements shows -500 and no
                // label.
                playerSeat = (PhomSeat) activity.seats.get(playerId);
                long deltaCash = jsonArray.getLong(2);
                if (deltaCash != 0) {
                    activity.resultAlertController.showBetMoney(deltaCash, playerSeat);
                }
                if (jsonArray.length() >= 5) {
                    activity.resultAlertController.showResultText(jsonArray.getString(4), playerSeat);
                }
            }
        } catch (JSONException e) {
            // A JSON error skips the remaining entries but not the deactivation below, which sits
            // outside the try block.
            Logger.logError("EmpatSatuActivity", "Error:" + e.getMessage(), e);
        }
        Enumeration<SeatGeneral> seatElements = activity.seats.elements();
        while (seatElements.hasMoreElements()) {
            ((PhomSeat) seatElements.nextElement()).setActive(false);
        }
    }
}

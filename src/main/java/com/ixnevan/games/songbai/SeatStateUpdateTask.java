/*
 * Applies a state update to every seat of the card activity. It resets dragging on the user's
 * seat, locks card input, hides the center indicator and refreshes each seat. The response packet
 * then drives the user's result alert and chat label, and each entry of the cards array does the
 * same for one player and may replace that player's row 0. A label equal to the game_alert_nhat
 * string also triggers the seat's win alert. A JSON or game error stops all remaining steps; only
 * the JSON error is logged.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.games.songbai.phom.customviews.PhomSeat;
import com.ixnevan.games.songbai.phom.customviews.PlayerSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import java.util.Enumeration;

import org.json.JSONArray;
import org.json.JSONException;

final class SeatStateUpdateTask implements Runnable {
    final EmpatSatuActivity activity;
    final ArrayPacket response;
    final JSONArray cards;

    SeatStateUpdateTask(EmpatSatuActivity activity, ArrayPacket response, JSONArray cards) {
        this.activity = activity;
        this.response = response;
        this.cards = cards;
    }

    @Override
    public final void run() {
        PhomSeat playerSeat;
        // Drag is reset before the try block, so a later JSON or game error cannot skip it.
        if (activity.seats.containsKey(activity.app.getUserProfile().message)) {
            ((PlayerSeat) activity.seats.get(activity.app.getUserProfile().message)).resetDrag();
        }
        try {
            activity.cardController.setEnabled(false);
            activity.cardController.setCenterIndicatorVisible(false);
            // Only a seated user gets action state 15.
            if (activity.seats.containsKey(activity.app.getUserProfile().message)) {
                activity.actionControls.applyState(15);
            }
            // Every value in seats is cast to PhomSeat here.
            Enumeration<SeatGeneral> seatElements = activity.seats.elements();
            while (seatElements.hasMoreElements()) {
                ((PhomSeat) seatElements.nextElement()).onUpdate();
            }
            // A packet of at least four elements carries the user's result code at index 1;
            // shorter packets skip the user's alert and label.
            if (response.array.length() >= 4) {
                PlayerSeat seat = (PlayerSeat) activity.seats.get(activity.app.getUserProfile().message);
                if (seat != null) {
                    activity.resultAlertController.showAlert(response.getInt(1), seat, activity.getWindowManager());
                    String alertMessage = activity.resultAlertController.getLabelFor(response.getInt(1));
                    // A null label from getLabelFor skips the win alert but is still passed to the
                    // chat message.
                    if (alertMessage != null && alertMessage.equals(activity.getString(R.string.game_alert_nhat))) {
                        seat.showWinAlert(activity.isActive);
                    }
                    GameChatController controller = activity.chatController;
                    activity.getWindowManager().getDefaultDisplay();
                    controller.showChatMessage(seat, alertMessage);
                }
            }
            // Each entry holds the player id at 0, the result code at 1 and possibly cards at 3.
            // For an entry whose index 3 holds a card array, row 0 of that seat is cleared and
            // refilled from it.
            for (int i = 0; i < cards.length(); i++) {
                JSONArray jsonArray = cards.getJSONArray(i);
                String playerId = jsonArray.getString(0);
                playerSeat = (PhomSeat) activity.seats.get(playerId);
                String alertMessage2 = activity.resultAlertController.getLabelFor(jsonArray.getInt(1));
                if (playerSeat != null && alertMessage2 != null && alertMessage2.equals(activity.getString(R.string.game_alert_nhat))) {
                    playerSeat.showWinAlert(activity.isActive);
                }
                GameChatController controller = activity.chatController;
                activity.getWindowManager().getDefaultDisplay();
                // The chat message is sent even when no seat matches the id, passing a null seat.
                controller.showChatMessage(playerSeat, alertMessage2);
                // The org.json isNull also reports true for a missing index, so an entry shorter
                // than four elements keeps its row.
                if (!jsonArray.isNull(3) && playerSeat != null) {
                    playerSeat.clearRow(0);
                    playerSeat.addCards(Card.fromJsonArray(jsonArray.getJSONArray(3)), 0);
                }
            }
        } catch (JSONException e) {
            Logger.logError("EmpatSatuActivity", "Error:" + e.getMessage(), e);
        } catch (GameException e) {
        }
    }
}

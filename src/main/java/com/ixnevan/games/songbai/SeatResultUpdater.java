/*
 * Applies end-of-game results to the table's seats. After hiding the indicator, and setting the
 * controls to state 6 when the user has a seat, it walks the packet's rows. Each row holds a seat
 * name, rank, money and, at index 3, that player's cards. For each known seat it shows the rank
 * alert and chat message and the bet money, and reveals the cards of every player other than the
 * user.
 */
package com.ixnevan.games.songbai;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;

final class SeatResultUpdater implements Runnable {
    final ArrayPacket packet;
    final CangKuLanActivity activity;

    SeatResultUpdater(CangKuLanActivity cangKuLanActivity, ArrayPacket arrayPacket) {
        this.activity = cangKuLanActivity;
        this.packet = arrayPacket;
    }

    @Override
    public final void run() {
        String seatName;
        this.activity.cardController.setIndicatorVisible(false);
        if (this.activity.seats.containsKey(this.activity.app.getUserProfile().message)) {
            // The state change depends only on whether the user's profile message is a key in
            // seats, not on whether that seat appears in the packet.
            this.activity.actionControls.applyState(6);
        }
        for (int i = 0; i < this.packet.array.length(); i++) {
            try {
                JSONArray jsonArray = this.packet.getJsonArray(i);
                seatName = jsonArray.getString(0);
                PlayerSeat playerSeat = (PlayerSeat) this.activity.seats.get(seatName);
                // Rows naming a seat that is not at the table are skipped without any update.
                if (playerSeat == null) {
                    continue;
                } else {
                    playerSeat.onUpdate();
                    int rank = jsonArray.getInt(1);
                    long money = jsonArray.getLong(2);
                    // The full result alert is shown only on the user's own seat. The rank label
                    // and money are shown on every known seat.
                    if ((playerSeat instanceof PlayerSeat) && playerSeat.getPlayerInfo().message.equals(this.activity.app.getUserProfile().message)) {
                        this.activity.resultAlertController.showAlert(rank, playerSeat, this.activity.getWindowManager());
                    }
                    String rankText = this.activity.resultAlertController.getLabelFor(rank);
                    // The win alert appears only when the rank's label equals the game_alert_nhat
                    // string resource. A null label never matches.
                    if (rankText != null && rankText.equals(this.activity.getString(R.string.game_alert_nhat))) {
                        playerSeat.showWinAlert(this.activity.isActive);
                    }
                    GameChatController controller = this.activity.chatController;
                    // This getDefaultDisplay call has no effect on the chat message, because its
                    // return value is not used.
                    this.activity.getWindowManager().getDefaultDisplay();
                    controller.showChatMessage(playerSeat, rankText);
                    this.activity.resultAlertController.showBetMoney(money, playerSeat);
                    // Other players' cards are replaced from the row and their hidden count is set
                    // to 0. The user's own hand is left as it is.
                    if (!seatName.equals(this.activity.app.getUserProfile().message)) {
                        playerSeat.setCards(Card.fromJsonArray(jsonArray.getJSONArray(3)), 2);
                        playerSeat.setCardCount(0);
                    }
                }
            } catch (JSONException e) {
            } catch (GameException e2) {
                Logger.logError("CangKuLanActivity", "Error@TL5KetThuc:" + e2.getMessage(), e2);
            }
        }
    }
}

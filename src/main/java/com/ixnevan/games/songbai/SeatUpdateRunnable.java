/*
 * Shows a rank result for one seat after a card play, when packet index 8 holds a rank. The user's
 * own seat also gets the full result alert. Every such seat gets a win alert with the rank label
 * and a chat message.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.base.GameChatController;
import com.ixnevan.games.songbai.cangkulan.customviews.PlayerSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class SeatUpdateRunnable implements Runnable {
    final PlayerSeat seat;
    final ArrayPacket packet;
    final CangKuLanActivity activity;

    SeatUpdateRunnable(CangKuLanActivity cangKuLanActivity, ArrayPacket arrayPacket, PlayerSeat playerSeat) {
        this.activity = cangKuLanActivity;
        this.packet = arrayPacket;
        this.seat = playerSeat;
    }

    @Override
    public final void run() {
        try {
            // Nothing happens when index 8 is null or when no seat was passed.
            if (!this.packet.isNull(8) && this.seat != null) {
                // The instanceof check is true whenever the seat is non-null. The comparison with
                // the user's profile message decides whether the alert window is shown.
                if ((this.seat instanceof PlayerSeat) && this.seat.getPlayerInfo().message.equals(this.activity.app.getUserProfile().message)) {
                    this.activity.resultAlertController.showAlert(this.packet.getInt(8), this.seat, this.activity.getWindowManager());
                }
                String rankText = this.activity.resultAlertController.getLabelFor(this.packet.getInt(8));
                // When the rank has no label, no win alert is shown, but showChatMessage below
                // still receives the null label.
                if (rankText != null) {
                    this.seat.showWinAlert(this.activity.isActive, rankText);
                }
                GameChatController controller = this.activity.chatController;
                PlayerSeat playerSeat = this.seat;
                // The display returned here is not used.
                this.activity.getWindowManager().getDefaultDisplay();
                controller.showChatMessage(playerSeat, rankText);
            }
        } catch (JSONException e) {
            Logger.logError("CangKuLanActivity", "Error@TL0UserDanhBai:" + e.getMessage(), e);
        } catch (GameException e2) {
            Logger.logError("CangKuLanActivity", "Error@TL0UserDanhBai:" + e2.getMessage(), e2);
        }
    }
}

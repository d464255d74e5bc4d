/*
 * Handles the server reply to sending a shop gift and runs on uiHandler. A non-zero "code" shows
 * the server's "msg" as a short toast and stops. A zero code sends the item's message through
 * updatePhase and updates the local user's cash according to seat type. Exceptions are logged.
 */
package com.ixnevan.games;

import android.widget.Toast;

import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbac.SongBacSeat;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.utils.Logger;

import org.json.JSONObject;

final class ShopGiftResultRunnable implements Runnable {
    final ShopItemCallback parent;
    final ObjectPacket result;

    ShopGiftResultRunnable(final ShopItemCallback parent, final ObjectPacket result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run() {
        try {
            if (this.result.json.getInt("code") != 0) {
                Toast.makeText(this.parent.activity.getApplicationContext(), this.result.json.getString("msg"), 0).show();
                return;
            }

            // "data" is read before the message is sent, so a reply without it sends nothing. A
            // local user with no seat gives null, which fails both instanceof tests, so the
            // message goes out but the cash is unchanged.
            JSONObject jsonObject = this.result.json.getJSONObject("data");
            SeatGeneral seat = this.parent.activity.seats.get(this.parent.activity.app.getUserProfile().message);
            this.parent.activity.updatePhase(this.parent.item.getMessage());
            if (seat instanceof LiengSeat) {
                seat.setCash(jsonObject.getLong("table_money"));
            } else if ((seat instanceof BaiVietSeat) || (seat instanceof SongBacSeat)) {
                seat.setCash(jsonObject.getLong("money"));
            }
        } catch (Exception e) {
            Logger.logError("GameActivity", "Error@executeUserSendGift:" + e.getMessage(), e);
        }
    }
}

/*
 * Applies a pushed gift to the table by updating the sender seat's cash and then calling showGift
 * once per receiver id. Cash comes from "table_money" for a LiengSeat and from "money" for a
 * BaiVietSeat or SongBacSeat; any other seat type keeps its cash. Any exception is logged and
 * stops the remaining work, including gifts not yet shown.
 */
package com.ixnevan.games;

import com.ixnevan.customviews.BaiVietSeat;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.games.songbac.SongBacSeat;
import com.ixnevan.games.songbai.lieng.customviews.LiengSeat;
import com.ixnevan.object.ShopItem;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

final class ProcessGiftPushRunnable implements Runnable {
    final GameActivity activity;
    final SeatGeneral seat;
    final JSONObject data;
    final JSONArray seatIds;
    final String giftId;
    final String giftName;

    ProcessGiftPushRunnable(GameActivity activity, SeatGeneral seat, JSONObject data, JSONArray seatIds, String giftId, String giftName) {
        this.activity = activity;
        this.seat     = seat;
        this.data     = data;
        this.seatIds  = seatIds;
        this.giftId   = giftId;
        this.giftName = giftName;
    }

    @Override
    public final void run() {
        try {
            if (this.seat instanceof LiengSeat) {
                this.seat.setCash(this.data.getLong("table_money"));
            } else if ((this.seat instanceof BaiVietSeat) || (this.seat instanceof SongBacSeat)) {
                this.seat.setCash(this.data.getLong("money"));
            }
            int sz = this.seatIds.length();
            for (int i = 0; i < sz; i++) {
                // Receivers are looked up by id in the activity's seats map, and an unknown id
                // yields null, which is passed on as is. With seatIds ["a","b"], showGift runs
                // twice, each time with its own new ShopItem.
                SeatGeneral receiverSeat = activity.seats.get(this.seatIds.getString(i));
                this.activity.giftController.showGift(this.seat, receiverSeat, new ShopItem(this.giftId, this.giftName), this.activity.getWindowManager(), this.activity);
            }
        } catch (Exception e) {
            Logger.logError("GameActivity", "Error@processServerPushSendGift:" + e.getMessage(), e);
        }
    }
}

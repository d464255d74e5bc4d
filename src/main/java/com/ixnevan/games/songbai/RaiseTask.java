/*
 * Applies a raise from the packet to a BaiToActivity. It records the seat's action and sets that
 * seat's cash. Unless entry 5 is true, it then passes the turn and notifies pauseLock.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class RaiseTask implements Runnable {
    final BaiToActivity activity;
    final ArrayPacket val$response;

    RaiseTask(BaiToActivity baiToActivity, ArrayPacket arrayPacket) {
        this.activity = baiToActivity;
        this.val$response = arrayPacket;
    }

    @Override
    public final void run() {
        try {
            // Entries 0 to 4 are passed to updateSeatAction in order, with false last. Entry 4 is
            // then also applied as the seat's cash.
            this.activity.updateSeatAction(this.val$response.getString(0), this.val$response.getInt(1), this.val$response.getString(2), this.val$response.getLong(3), this.val$response.getLong(4), false);
            SeatGeneral seatGeneral = this.activity.seats.get(this.val$response.getString(0));
            if (seatGeneral != null) {
                seatGeneral.setCash(this.val$response.getLong(4));
            }
            // When entry 5 is true, the turn is not passed here and no thread is woken. A missing
            // seat for entry 0 skips only the cash update.
            if (!this.val$response.getBoolean(5)) {
                this.activity.setNextPlayerId(this.val$response.getString(6));
                this.activity.onTimerTick();
                synchronized (this.activity.pauseLock) {
                    this.activity.pauseLock.notify();
                }
            }
        } catch (JSONException e) {
            Logger.logError(getClass().getName(), "Erorr@serverPushAPlayerRaise:" + e.getMessage(), e);
        } catch (GameException e2) {
            Logger.logError(getClass().getName(), "Erorr:" + e2.getMessage(), e2);
        }
    }
}

/*
 * Applies a fold from the packet. It marks the folding seat inactive with its status text and
 * locks that seat's hand if it is a PlayerSeat. It then either starts dealing or passes the turn
 * on. Packet entries used: 0 is the seat id, 2 the status text, 3 the deal flag and 4 the next
 * player id.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.customviews.BaiToSeat;
import com.ixnevan.games.songbai.domino.customviews.PlayerSeat;
import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class PlayerFoldTask implements Runnable {
    final Domino99Activity activity;
    final ArrayPacket val$response;

    PlayerFoldTask(Domino99Activity domino99Activity, ArrayPacket arrayPacket) {
        this.activity = domino99Activity;
        this.val$response = arrayPacket;
    }

    @Override
    public final void run() {
        try {
            String string = this.val$response.getString(0);
            BaiToSeat baiToSeat = (BaiToSeat) this.activity.seats.get(string);
            // If no seat matches entry 0, nothing else runs: dealing does not start and pauseLock
            // is not notified.
            if (baiToSeat != null) {
                baiToSeat.setStatusText(this.val$response.getString(2));
                baiToSeat.setActive(false);
                baiToSeat.onUpdate();
                if (baiToSeat instanceof PlayerSeat) {
                    this.activity.mixButton.setEnabled(false);
                    ((PlayerSeat) baiToSeat).resetDragState();
                    ((PlayerSeat) baiToSeat).setDragEnabled(false);
                    ((PlayerSeat) baiToSeat).setCardsEnabled(true);
                }
                // A true flag at entry 3 starts dealing and skips the notify here. A false flag
                // sets the next player, ticks the timer and then wakes the waiting thread.
                if (this.val$response.getBoolean(3)) {
                    this.activity.startDealing();
                } else {
                    this.activity.setNextPlayerId(this.val$response.getString(4));
                    this.activity.onTimerTick();
                    synchronized (this.activity.pauseLock) {
                        this.activity.pauseLock.notify();
                    }
                }
            }
        } catch (JSONException e) {
            Logger.logError(getClass().getName(), "Erorr@serverPushAPlayerFold:" + e.getMessage(), e);
        } catch (GameException e2) {
            Logger.logError(getClass().getName(), "Erorr:" + e2.getMessage(), e2);
        }
    }
}

/*
 * Hands the turn to the player whose id is packet entry 3. It hides the centre card, records that
 * id and advances the timer.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.net.callback.ArrayPacket;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import org.json.JSONException;

final class NextPlayerTask implements Runnable {
    final Domino99Activity activity;
    final ArrayPacket val$response;

    NextPlayerTask(Domino99Activity domino99Activity, ArrayPacket arrayPacket) {
        this.activity = domino99Activity;
        this.val$response = arrayPacket;
    }

    @Override
    public final void run() {
        try {
            this.activity.cardController.setCenterCardVisible(false);
            this.activity.setNextPlayerId(this.val$response.getString(3));
            // The tick runs only after the new id is set. A JSON or game error is logged and skips
            // any step after the one that failed.
            this.activity.onTimerTick();
            Logger.logTagged("Domino99Activity", "startNextPlayer");
        } catch (JSONException e) {
            Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        } catch (GameException e2) {
            Logger.logError(getClass().getName(), "Error:" + e2.getMessage(), e2);
        }
    }
}

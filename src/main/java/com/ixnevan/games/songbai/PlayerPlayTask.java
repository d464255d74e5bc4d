/*
 * Sends one face-down card animation to the named seat, and PlayCallback handles its arrival. The
 * mix button is disabled while this runs.
 */
package com.ixnevan.games.songbai;

import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import org.json.JSONArray;

final class PlayerPlayTask implements Runnable {
    final Domino99Activity activity;
    final Card val$card;
    final int val$count;
    final String val$extra;
    final int val$index;
    final String val$name;
    final JSONArray val$paramsArray;

    PlayerPlayTask(Domino99Activity domino99Activity, String name, Card card, int index, String extra, int count, JSONArray jSONArray) {
        this.activity = domino99Activity;
        this.val$name = name;
        this.val$card = card;
        this.val$index = index;
        this.val$extra = extra;
        this.val$count = count;
        this.val$paramsArray = jSONArray;
    }

    @Override
    public final void run() {
        try {
            this.activity.mixButton.setEnabled(false);
            // The delay argument is count * 200, which staggers the cards in a batch: counts 0, 1
            // and 2 give 0, 200 and 400.
            this.activity.cardController.sendHideCardToSeat(this.activity.seats.get(this.val$name), new PlayCallback(this), 1, true, this.val$count * 200, 3);
        } catch (GameException e) {
            Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }
}
